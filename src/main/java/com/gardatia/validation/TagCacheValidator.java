package com.gardatia.validation;

import com.gardatia.tags.PurchaseCache;

/**
 * Interface that is intended to be used when validation is needed on a {@link com.gardatia.tags.PurchaseCache PurchaseCache}
 * object
 */
public interface TagCacheValidator {

    /**
     * Validates given tag cache and throws exception otherwise
     *
     * @param purchaseCache Tag Cache to be validated
     */
    void validate(PurchaseCache purchaseCache);
}
