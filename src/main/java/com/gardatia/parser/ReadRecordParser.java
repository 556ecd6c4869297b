/*
 * Parses a Read Record response only when the supplied LengthSource reports a value of 10 or less;
 * above that it returns an empty list without reading the body. Otherwise the body must be
 * non-empty, flagged as a record and hold exactly one top-level tag. The inherited
 * TlvResponseParser then flattens it.
 */
package com.gardatia.parser;

import com.gardatia.card.CardResponse;
import com.s.go.ParserException;
import com.gardatia.tags.Purchase;
import com.gardatia.tlv.TlvParser;
import com.gardatia.util.ByteArray;

import java.util.Collections;
import java.util.List;

/**
 * To parse the Read Record Data response received from Application and get the List of Tag Object.
 */
public final class ReadRecordParser extends TlvResponseParser {

    private final LengthSource lengthSource;

    public ReadRecordParser(final LengthSource lengthSource) {
        this.lengthSource = lengthSource;
    }

    @Override
    public final List<Purchase> parse(final CardResponse response)
            throws ParserException {

        // The byte is signed, so values 0x80 to 0xFF read as negative and pass this check.
        if (lengthSource.getLength() > 10) return Collections.emptyList();

        try {
            if (response.body.length > 0
                    && response.isRecord()) {
                List<Purchase> views = TlvParser
                        .parseList(ByteArray.of(response.body), null);

                if (views.size() != 1) {
                    throw new ParserException("Read Record Response empty or incorrect Format.");
                }
                return super.parse(response);
            } else {
                throw new ParserException("Read Record Response empty or incorrect Format.");
            }
        } catch (Exception e) {
            throw new ParserException("Read Record Response empty or incorrect Format.");
        }
    }
}
