/*
 * Parses a response body into a flat list of tags by walking the top-level tags depth first. A
 * constructed tag of a known kind is replaced by its children, recursively. Primitive tags and
 * constructed tags of kind UNKNOWN are kept as they are. Results gather in an instance field that
 * each call replaces.
 */
package com.gardatia.parser;

import com.gardatia.card.CardResponse;
import com.s.go.ParserException;
import com.gardatia.logging.Logger;
import com.gardatia.tags.ChannelSpec;
import com.gardatia.tags.Purchase;
import com.gardatia.tlv.TlvParser;
import com.gardatia.util.ByteArray;

import java.util.ArrayList;
import java.util.List;

/**
 * Parses a response received from the card into a flat list of tags.<br>
 * Constructed tags of a known kind are replaced by their children.
 */
public class TlvResponseParser implements ResponseParser {

    /**
     * Filled by collectRecords and reassigned at the start of every parse call, so the returned
     * list belongs to that call until the next one.
     */
    private List<Purchase> results;

    protected final Logger logger = Logger
            .create("ContactlessReaderSdk::core",
                    getClass().getSimpleName(),
                    "3.0.6");

    @Override
    public List<Purchase> parse(final CardResponse response) throws ParserException {
        try {
            ByteArray byteArray = ByteArray.of(
                    response.body);

            results = new ArrayList<>();
            collectRecords(TlvParser.parseList(byteArray, null));
        } catch (Exception e) {
            throw new ParserException("Parsing Failed.");
        }
        return results;
    }

    private void collectRecords(final List<Purchase> views) throws Exception {
        for (Purchase view : views) {
            if (view.isConstructed() && view.getKind() != ChannelSpec.Kind.UNKNOWN) {
                collectRecords(view.getChildren());
            } else {
                results.add(view);
            }
        }
    }
}
