/*
 * Runs one fixed APDU request through a card connector and turns the raw reply into a typed
 * response. execute gets an empty response from newResponse, sends the request, checks the raw
 * bytes with the validator, and then sets either mapped content or a mapped error through the
 * response mapper.
 */
package com.talrolio.mpos.sdk.card.apdu.base;

import com.talrolio.mpos.sdk.card.apdu.error.ApduError;
import com.talrolio.mpos.sdk.card.connectors.CardConnector;
import com.s.dq.Validator;

public abstract class AbstractApduCommand<Data, Response extends ApduResponse<Content, Error>, Content, Error extends ApduError> implements ApduCommand<Response> {

    private final ApduRequest request;
    private final com.shared.mapper.ResponseMapper<Content, Error> responseMapper;
    private final Validator<byte[]> validator;

    public AbstractApduCommand(ApduRequest request, com.shared.mapper.ResponseMapper<Content, Error> responseMapper, Validator<byte[]> validator) {
        this.request = request;
        this.responseMapper = responseMapper;
        this.validator = validator;
    }

    @Override
    public final Response execute(CardConnector cardConnector) {
        Object[] requestArgs = {request};
        Response response = (newResponse());
        ApduResponse<byte[], ApduError> ret = cardConnector.execute(request);
        if (ret != null) {
            if (this.validator.validate(ret.getContent())) {
                response.setContent(responseMapper.mapContent(ret.getContent()));
            } else {
                response.setError(responseMapper.mapError(ret.getContent()));
            }
        } else {
            // A null reply from the connector still yields a response: the mapper gets null and
            // the result carries an error.
            response.setError(responseMapper.mapError(null));
        }
        Object[] resultArgs = {response.isSuccessful(), response};
        return response;
    }
}
