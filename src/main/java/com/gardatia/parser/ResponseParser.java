package com.gardatia.parser;

import com.gardatia.card.CardResponse;
import com.s.go.ParserException;
import com.gardatia.tags.Purchase;

import java.util.List;

/**
 * Parses a card response into a list of tags.
 */

public interface ResponseParser {
    /**
     * The only checked failure declared is ParserException; parsers here wrap other errors in it.
     */
    List<Purchase> parse(CardResponse response) throws ParserException;
}
