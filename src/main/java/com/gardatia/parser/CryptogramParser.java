/*
 * Splits a type B Generate Application Cryptogram response into separate tags by fixed byte
 * offsets. The response must hold exactly one top-level tag. Its value is cut into tag 0x9F27 (1
 * byte), 0x9F36 (2 bytes), 0x9F26 (8 bytes) and, when bytes remain, 0x9F10 (the rest). The new
 * tags are appended after the template, which is then removed from the front of the list.
 */
package com.gardatia.parser;

import com.gardatia.card.CardResponse;
import com.s.go.ParserException;
import com.gardatia.logging.Logger;
import com.gardatia.tags.Purchase;
import com.gardatia.tags.TerminalFactory;
import com.gardatia.tlv.TlvParser;
import com.gardatia.util.ByteArray;

import java.util.List;

/**
 * Splits a Generate Application Cryptogram response template into separate tags.
 */
public final class CryptogramParser implements ResponseParser {


    private final Logger cryptogramLogger = Logger
            .create("ContactlessReaderSdk::core",
                    getClass().getSimpleName(),
                    "3.0.6");

    @Override
    public final List<Purchase> parse(final CardResponse response)
            throws ParserException {
        try {
            ByteArray byteArray = ByteArray
                    .of(response.body);

            List<Purchase> views = TlvParser.parseList(byteArray, null);

            if (views.size() != 1) throw new ParserException("Generate Application Cryptogram Response is empty or is in incorrect Format.");
            Purchase responseView = views.get(0);
            final int length = responseView.getValue().length();

            // The value must have the 11 (0x0B) bytes of the three fixed fields plus at most 32
            // more for the trailing part, so 11 to 43 bytes in total.
            if (length < 0x0B || length > 0x2B)
                throw new ParserException("Generate Application Cryptogram Response is empty or is in incorrect Format.");

            byte[] structuredTagData = responseView.getValue().toArray();

            byte[] temp = new byte[1];
            System.arraycopy(structuredTagData, 0, temp, 0, 1);
            views.add(TerminalFactory.create(0x9F27, temp));

            temp = new byte[2];
            System.arraycopy(structuredTagData, 1, temp, 0, 2);
            views.add(TerminalFactory.create(0x9F36, temp));

            temp = new byte[8];
            System.arraycopy(structuredTagData, 3, temp, 0, 8);
            views.add(TerminalFactory.create(0x9F26, temp));

            if (length > 0x0B) {
                // Example: a 20-byte value leaves 20 - 11 = 9 bytes, copied from offset 11 into
                // tag 0x9F10.
                temp = new byte[length - 0x0B];
                System.arraycopy(structuredTagData, 0x0B, temp, 0, length - 0x0B);
                views.add(TerminalFactory.create(0x9F10, temp));
            }
            views.remove(0);
            return views;

        } catch (Exception e) {
            throw new ParserException("Generate Application Cryptogram Response is empty or is in incorrect Format.");
        }
    }
}
