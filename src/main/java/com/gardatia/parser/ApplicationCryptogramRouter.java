/*
 * Routes a Generate Application Cryptogram response to one of two parsers by its template type:
 * type B goes to CryptogramParser and type A to GenerateAcParser. Every other case, including an
 * empty body, ends in the same ParserException.
 */
package com.gardatia.parser;

import com.gardatia.card.CardResponse;
import com.s.go.ParserException;
import com.gardatia.tags.Purchase;

import java.util.List;

/**
 * To get the Application Cryptogram Information. This class chooses the
 * parser implementation based upon template identifiers.
 */
public final class ApplicationCryptogramRouter implements ResponseParser {

    private CryptogramParser cryptogramParser = new CryptogramParser();
    private GenerateAcParser generateAcParser = new GenerateAcParser();

    @Override
    public final List<Purchase> parse(final CardResponse response)
            throws ParserException {

        // Any exception is replaced here by one message with no cause attached. That covers the
        // one from the else branch and any thrown by either parser.
        try {
            if (response.body.length > 0
                    && response.isTypeB()) {
                return cryptogramParser.parse(response);
            } else if (response.body.length > 0
                    && response.isTypeA()) {
                return generateAcParser.parse(response);
            } else {
                throw new ParserException("Generate Application Cryptogram Response is empty or is in incorrect Format.");
            }
        } catch (Exception e) {
            throw new ParserException("Generate Application Cryptogram Response is empty or is in incorrect Format.");
        }
    }
}
