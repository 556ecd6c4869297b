package com.gardatia.validation;

import com.gardatia.tags.PurchaseCache;

import java.util.ArrayList;
import java.util.List;

/** Validators run in the order added; the first to throw ends the validation. */
public final class ValidationGroup implements TagCacheValidator {
    public final List<TagCacheValidator> rules = new ArrayList<>();

    @Override
    public final void validate(PurchaseCache purchaseCache) {
        for (TagCacheValidator rule : rules) {
            rule.validate(purchaseCache);
        }
    }
}
