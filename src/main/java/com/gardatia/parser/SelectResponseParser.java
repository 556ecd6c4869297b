/*
 * Parses a SELECT response into one TagSet per directory entry. The body must start with tag 0x6F,
 * whose template must contain tags 0x84 and 0xA5. The 0xA5 value is searched for tag 0xBF0C, and
 * each 0x61 entry inside it that holds tag 0x4F becomes a TagSet, numbered from 1. Any failure
 * after the first-byte check is reported as one general ParserException.
 */
package com.gardatia.parser;

import com.gardatia.card.CardResponse;
import com.s.go.ParserException;
import com.gardatia.logging.Logger;
import com.gardatia.tags.Purchase;
import com.gardatia.tags.TagSet;
import com.gardatia.tlv.TlvParser;
import com.gardatia.util.ByteArray;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Parses the FCI template received from the card and lists the entries (tag 0x61)
 * that contain tag 0x4F, numbered in the order found.
 */
public final class SelectResponseParser implements ResponseParser {

    private final Logger logger = Logger
            .create("ContactlessReaderSdk::core",
                    getClass().getSimpleName(),
                    "3.0.6");

    @Override
    public final List<Purchase> parse(final CardResponse response)
            throws ParserException {

        ByteArray byteArray = ByteArray.of(response.body);
        List<Purchase> tagSetViewList = new ArrayList<>();

        // An empty body is rejected before any parsing; for other bodies only the first byte is
        // checked at this point.
        if (response.body.length == 0 || response.body[0] != ByteArray.fromInt(0x6F).get(0)) {
            throw new ParserException("Invalid FCI template received from card.");
        }

        try {
            Purchase tagSetView;
            Map<Integer, Purchase> fciTemplate;

            Map<Integer, Purchase> listTagSetViewRecord;
            List<Purchase> rrdoList;

            tagSetView = TlvParser.parseMap(byteArray, 0, null).get(0x6F);

            fciTemplate = TlvParser.parseMap(tagSetView.getValue(), 0, tagSetView);

            Purchase objSfi;

            final Purchase fciProprietary = fciTemplate.get(0xA5);

            if (null == fciTemplate.get(0x84) || null == fciProprietary) {
                throw new ParserException();
            }

            Map<Integer, Purchase> fciProprietaryTemplateMap;
            fciProprietaryTemplateMap = TlvParser
                    .parseMap(fciProprietary.getValue(), 0, fciProprietary);

            // If no 0xBF0C entry is found, objSfi is null, and the exception raised when it is
            // used is caught below.
            objSfi = fciProprietaryTemplateMap.get(Integer
                    .parseInt(
                            ByteArray
                                    .fromInt(0xBF0C)
                                    .toHexString(),
                            16));

            rrdoList = TlvParser
                    .parseList(objSfi.getValue(), objSfi);

            // An empty 0xBF0C value fails. A list with no qualifying 0x61 entries still returns an
            // empty result.
            if (rrdoList.isEmpty()) throw new ParserException();

            int order = 1;

            for (final Purchase tagSetViewUnit : rrdoList) {
                if (tagSetViewUnit.getTag() == 0x61) {
                    listTagSetViewRecord = TlvParser.parseMap(tagSetViewUnit.getValue(), 0, tagSetViewUnit);

                    // Entries without tag 0x4F are skipped and use up no number, so numbering
                    // stays consecutive. Example: with entries A (has 0x4F), B (lacks it) and C
                    // (has it), A gets 1 and C gets 2.
                    if (listTagSetViewRecord.get(0x4F) != null) {
                        tagSetViewList.add(new TagSet(listTagSetViewRecord, order));
                        order++;
                    }
                }
            }

        } catch (Exception e) {
            throw new ParserException("Failed to Parse the response.");
        }
        return tagSetViewList;
    }

}
