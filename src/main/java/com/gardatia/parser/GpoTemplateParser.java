/*
 * Parses a type A Get Processing Options response. Bodies with more than one top-level tag are
 * rejected; otherwise the body is flattened through the inherited TlvResponseParser.
 */
package com.gardatia.parser;

import com.gardatia.card.CardResponse;
import com.s.go.ParserException;
import com.gardatia.logging.Logger;
import com.gardatia.tags.Purchase;
import com.gardatia.tlv.TlvParser;
import com.gardatia.util.ByteArray;

import java.util.List;

/**
 * To parse the Get Processing Options response that holds a single template.
 */
public final class GpoTemplateParser extends TlvResponseParser {

    @Override
    public final List<Purchase> parse(final CardResponse response) throws ParserException {
        return parseTemplate(response);
    }

    private List<Purchase> parseTemplate(final CardResponse response)
            throws ParserException {

        try {
            ByteArray byteArray = ByteArray.of(response.body);

            List<Purchase> views = TlvParser.parseList(byteArray, null);
            // Zero top-level tags pass this check. The exception is caught below and rethrown with
            // a general message, which keeps it as the cause.
            if (views.size() > 1) {
                Logger log = logger;
                throw new ParserException("Get Processing Options Response contains incorrect data");
            }
            return super.parse(response);
        } catch (final Exception e) {
            Logger log = logger;
            throw new ParserException("Get Processing Options Response is parsed incorrectly.", e);
        }
    }
}
