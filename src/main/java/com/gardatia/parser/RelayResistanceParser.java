/*
 * Parses a relay resistance response, which must be type B and hold exactly one top-level tag with
 * a 10-byte value. That value is split by fixed offsets into tag 0xDF8302 (4 bytes) and tags
 * 0xDF8303, 0xDF8304 and 0xDF8305 (2 bytes each). The four tags are appended after the template,
 * which is then removed from the front so that only they are returned.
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
 * Splits the relay resistance response template into its four values.
 */
public final class RelayResistanceParser implements ResponseParser {

    private final Logger logger = Logger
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

            if (views.size() != 1) {
                throw new ParserException("Relay Resistance Data Response is incorrect.");
            }

            Purchase responseView = views.get(0);
            final int length = responseView.getValue().length();

            // The type check runs only after the tag count has been verified. Both failures, like
            // any other, are replaced by the single message in the catch below.
            if (!response.isTypeB()) {
                throw new ParserException("Relay Resistance Response Template received from card is incorrect");
            }
            if (length != 10) {
                throw new ParserException("Relay Resistance Response Length received from card is incorrect");
            }

            // The copies take bytes 0 to 3, 4 to 5, 6 to 7 and 8 to 9, together exactly 10 bytes,
            // so the length check above keeps every copy in range.
            byte[] deviceRelayResistanceEntropy = responseView.getValue().toArray();
            byte[] resistanceEntropyArray = new byte[4];
            System.arraycopy(deviceRelayResistanceEntropy, 0, resistanceEntropyArray, 0, 4);

            views.add(TerminalFactory
                    .create(0xDF8302, resistanceEntropyArray));
            resistanceEntropyArray = new byte[2];
            System.arraycopy(deviceRelayResistanceEntropy, 4, resistanceEntropyArray, 0, 2);
            views.add(TerminalFactory.create(0xDF8303, resistanceEntropyArray));
            resistanceEntropyArray = new byte[2];
            System.arraycopy(deviceRelayResistanceEntropy, 6, resistanceEntropyArray, 0, 2);
            views.add(TerminalFactory.create(0xDF8304, resistanceEntropyArray));
            resistanceEntropyArray = new byte[2];
            System.arraycopy(deviceRelayResistanceEntropy, 8, resistanceEntropyArray, 0, 2);
            views
                    .add(TerminalFactory.create(0xDF8305, resistanceEntropyArray));
            // Index 0 is still the template, because every new tag was appended after it.
            views.remove(0);
            return views;
        } catch (Exception e) {
            throw new ParserException("RelayResistance Response is incorrect");
        }
    }
}
