package com.gardatia.parser;

import com.gardatia.card.CardResponse;
import com.s.go.ParserException;
import com.gardatia.tags.Purchase;

import java.util.List;

/**
 * To get the Processing Information of a specific Application. This class chooses the parser
 * implementation based upon template identifiers.
 */

public final class ProcessingOptionsRouter implements ResponseParser {

    @Override
    public final List<Purchase> parse(final CardResponse response)
            throws ParserException {
        if (response.body.length > 0) {
            // Type B goes to GpoParser and type A to GpoTemplateParser. Anything else, or an empty
            // body, is rejected below.
            if (response.isTypeB()) {
                return new GpoParser().parse(response);
            } else if (response.isTypeA()) {
                return new GpoTemplateParser()
                        .parse(response);
            }
        }
        throw new ParserException(
                "Get Processing Options Command Response is empty");
    }
}
