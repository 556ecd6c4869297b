/*
 * Rejects a tag cache that holds any tag the terminal reserves. Each cached tag is checked against
 * the list from TerminalFactory, and the first match ends validation with an
 * IllegalArgumentException naming that tag.
 */
package com.gardatia.validation;

import com.gardatia.definitions.TagInfo;
import com.gardatia.tags.PurchaseCache;
import com.gardatia.tags.TerminalFactory;

import java.util.List;

/**
 * Validates if there is a reserved tag by terminal.
 */
public final class ReservedTagValidator implements TagCacheValidator {

    @Override
    public final void validate(PurchaseCache purchaseCache) {
        // Fetched once per call, before the loop.
        List<Integer> reservedTags = TerminalFactory.getReservedTags();

        for (int tag : purchaseCache.getTags()) {
            if (reservedTags.contains(tag)) {
                String tagName = TagInfo.forTag(tag).getName();
                String errorText = "Invalid mPOS configuration."
                        + " Tag " + tagName + " is reserved for card usage only."
                        + " Please reinitialize the SDK with correct configuration.";
                throw new IllegalArgumentException(errorText);
            }
        }
    }
}
