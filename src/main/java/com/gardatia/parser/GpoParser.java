/*
 * Parses a type B Get Processing Options response whose single top-level tag holds a fixed layout.
 * The value's first two bytes become tag 0x82 and all remaining bytes become tag 0x94. Only these
 * two tags are returned, in a new list; the template tag itself is not included.
 */
package com.gardatia.parser;

import com.gardatia.card.CardResponse;
import com.s.go.ParserException;
import com.gardatia.logging.Logger;
import com.gardatia.tags.Purchase;
import com.gardatia.tags.TerminalFactory;
import com.gardatia.tlv.TlvParser;
import com.gardatia.util.ByteArray;

import java.util.ArrayList;
import java.util.List;

/**
 * To parse the Get Processing Options Command response received from Application.
 * The first two bytes are stored as tag 0x82, the rest as tag 0x94.
 */

public final class GpoParser implements ResponseParser {

    private final Logger logger = Logger
            .create("ContactlessReaderSdk::core",
                    getClass().getSimpleName(),
                    "3.0.6");

    @Override
    public final List<Purchase> parse(final CardResponse response) throws ParserException {
        final ByteArray responseData = ByteArray.of(response.body);
        return parse(responseData);
    }

    private List<Purchase> parse(final ByteArray responseData) throws ParserException {

        final List<Purchase> responseTagView;
        try {
            responseTagView = TlvParser.parseList(responseData, null);
            // Zero or several top-level tags fail here, and the catch below replaces this message
            // with a general one.
            if (responseTagView.size() != 1) {
                throw new ParserException("Get Processing Options Command Response is empty");
            }
        } catch (Exception e) {
            throw new ParserException("Get Processing Options Command Response is empty or is in incorrect Format.");
        }

        final Purchase responseTemplateView = responseTagView.get(0);

        // At least six bytes are required, which leaves at least four bytes for tag 0x94.
        if (responseTemplateView.getValue().length() < 6) {
            throw new ParserException("Get Processing Options Command Response is incorrect in length");
        }

        ByteArray templateData = responseTemplateView.getValue();
        List<Purchase> viewList = new ArrayList<>();
        byte[] temp = new byte[2];
        System.arraycopy(templateData.toArray(), 0, temp, 0, 2);
        viewList.add(TerminalFactory.create(0x82, temp));
        // Example: a 10-byte value gives 0x82 from bytes 0 to 1 and 0x94 from the 8 bytes at
        // offsets 2 to 9.
        int i = templateData.length() - 2;
        temp = new byte[i];
        System.arraycopy(templateData.toArray(), 2, temp, 0, i);
        viewList.add(TerminalFactory.create(0x94, temp));

        return viewList;
    }
}
