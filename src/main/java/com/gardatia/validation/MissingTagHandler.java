package com.gardatia.validation;

import com.gardatia.definitions.TagInfo;
import com.gardatia.tags.Purchase;
import com.gardatia.tags.PurchaseCache;

/**
 * Adds a missing tag to the tag cache from its tag info, or removes it when no tag info is given.
 */
public final class MissingTagHandler implements TagCacheValidator {

    /**
     * To check which tag is missing in the tag cache and needs to be injected.
     */
    private int tag;

    /**
     * tagInfo if presented.
     */
    private TagInfo tagInfo;

    /**
     * CTOR with parameters.
     *
     * @param tag     Mandatory tag.
     * @param tagInfo Mandatory tagInfo Obj.
     */
    public MissingTagHandler(int tag, TagInfo tagInfo) {
        this.tag = tag;
        this.tagInfo = tagInfo;
    }

    /**
     * CTOR with mandatory tag.
     *
     * @param tag Mandatory tag.
     */
    public MissingTagHandler(int tag) {
        this.tag = tag;
    }

    /**
     * CTOR with Purchase Obj.
     *
     * @param tag Purchase Obj.
     */
    public MissingTagHandler(Purchase tag) {
        if (tag != null) {
            this.tag = tag.getTag();
            this.tagInfo = tag.getTagInfo();
        }
    }

    /**
     * If the tag is missing in the PurchaseCache, injects it when tagInfo is provided OTHERWISE removes the tag from the cache.
     *
     * @param purchaseCache Tag Cache to be validated
     */
    @Override
    public final void validate(PurchaseCache purchaseCache) {
        if (!purchaseCache.contains(tag)) {
            if (tagInfo != null) {
                purchaseCache.put(tag, tagInfo.getValue());
            } else {
                purchaseCache.remove(tag);
            }
        }
    }
}
