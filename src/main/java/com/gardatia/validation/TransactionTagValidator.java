package com.gardatia.validation;

import com.gardatia.definitions.TagInfo;
import com.gardatia.tags.ChannelSpec;
import com.gardatia.tags.PurchaseCache;
import com.gardatia.tags.TagRegistry;

/**
 * Checks if the transaction tags are allowed to be used in the cache.
 */
public final class TransactionTagValidator implements TagCacheValidator {

    /**
     * Checks tags based on their usage.
     *
     * @param transParamsTags the tag cache to be validated
     * @throws IllegalArgumentException thrown if a non-transaction tag param is present
     */
    @Override
    public final void validate(PurchaseCache transParamsTags) {
        for (int tag : transParamsTags.getTags()) {
            if (TagRegistry.get(tag) == null
                    || !TagRegistry.get(tag).getUsages().contains(ChannelSpec.TagUsage.TRANSACTION_PARAMS)) {
                String tagName = TagInfo.forTag(tag).getName();
                throw new IllegalArgumentException("Invalid transaction parameter."
                        + " Tag " + tagName + " is not allowed while initiating a transaction."
                        + " Please, retry transaction with valid transaction parameter.");
            }

        }
    }
}
