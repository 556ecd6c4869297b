package com.gardatia.validation;

import com.gardatia.tags.PurchaseCache;

/**
 * Validates if {@link PurchaseCache PurhcaseCache} contains given tag, where {@link IllegalArgumentException
 * IllegalArgumentException} is thrown with given message
 */
public final class RequiredTagValidator implements TagCacheValidator {

    /**
     * Keeps track of given tag
     */
    private int tag;

    /**
     * Keeps track of message given
     */
    private String message;

    /**
     * Constructs a RequiredTagValidator using given tag and message
     *
     * @param tag     Tag to be validated
     * @param message Exception message if the tag is missing in given Tag Cache
     */
    public RequiredTagValidator(int tag, String message) {
        this.tag = tag;
        this.message = message;
    }

    /**
     * Validates if the {@link PurchaseCache PurhcaseCache} contains given tag
     *
     * @param purchaseCache Tag Cache to be validated
     */
    @Override
    public final void validate(PurchaseCache purchaseCache) {
        if (purchaseCache.contains(tag)) {
            return;
        }

        throw new IllegalArgumentException(message);
    }
}
