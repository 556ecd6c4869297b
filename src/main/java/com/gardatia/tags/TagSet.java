package com.gardatia.tags;

import java.util.Map;

/**
 * A directory entry (tag 61) of an FCI, with its data objects by tag and its place among the
 * entries that name an application (from 1).
 */
public final class TagSet extends Purchase {
    public final Map<Integer, Purchase> tags;
    public final int order;

    public TagSet(Map<Integer, Purchase> tags, int order) {
        super(0x61, ((Purchase) tags.values().iterator().next()).getParent().getValue(), null);
        this.tags = tags;
        this.order = order;
    }

    public final Purchase get(int tag) {
        return tags.get(tag);
    }
}
