package com.s.parser;

import com.talrolio.mpos.sdk.card.apdu.error.ApduError;

/** Reads a card answer: parse for a success, parseError otherwise. It is the ResponseMapper of a command. */
public interface ResponseParser extends com.shared.mapper.ResponseMapper<Object, ApduError> {
    Object parse(byte[] data);

    ApduError parseError(byte[] data);

    @Override
    default Object mapContent(byte[] response) {
        return parse(response);
    }

    @Override
    default ApduError mapError(byte[] response) {
        return parseError(response);
    }
}
