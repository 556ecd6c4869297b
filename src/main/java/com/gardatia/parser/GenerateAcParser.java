/*
 * Parses a type A Generate AC response in two steps. It first checks that the body has at most one
 * top-level tag, then hands the body to the inherited TlvResponseParser, which flattens known
 * constructed tags into their children.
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
 * To parse the GENERATE AC Data response received from Application.
 */
public final class GenerateAcParser extends TlvResponseParser {

    private final  Logger generateAcLogger =  Logger
            .create("ContactlessReaderSdk::core",
                    getClass().getSimpleName(),
                    "3.0.6");

    @Override
    public final List<Purchase> parse(final CardResponse response) throws ParserException {
        return parseResponse(response);
    }

    private List<Purchase> parseResponse(final CardResponse response)
            throws ParserException {

        try {
            ByteArray byteArray = ByteArray.of(response.body);
            List<Purchase> views = TlvParser
                    .parseList(byteArray, null);
            // An empty tag list passes this check; only two or more top-level tags are rejected.
            // Every failure, this one included, is rethrown with the cause kept.
            if (views.size() > 1) throw new ParserException("Generate Ac Response contains incorrect data");

            return super.parse(response);

        } catch (Exception e) {
            throw new ParserException("Generate Ac Response is parsed incorrectly.", e);
        }
    }
}
