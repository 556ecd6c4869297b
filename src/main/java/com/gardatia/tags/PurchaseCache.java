package com.gardatia.tags;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * A set of tags, each held once: a transaction's data, a configuration or an outcome. The kernel's
 * record of a transaction's data, as the assessments hand it on.
 */
public class PurchaseCache implements com.s.store.TagStore, com.s.card.CardData {
    private final Map<Integer, Purchase> tags = new LinkedHashMap<>();

    public PurchaseCache() {
    }

    /** Holds value under tag, replacing what the tag held. */
    public void put(int tag, byte[] value) {
        add(TerminalFactory.create(tag, value));
    }

    public void add(Purchase purchase) {
        tags.put(purchase.getTag(), purchase);
    }

    public void addAll(PurchaseCache other) {
        tags.putAll(other.tags);
    }

    /** The tag's object, or null when the set does not hold it. */
    public Purchase get(int tag) {
        return tags.get(tag);
    }

    @Override
    public Purchase findCard(int tag) {
        return get(tag);
    }

    public final boolean contains(int tag) {
        return tags.containsKey(tag);
    }

    public final void remove(int tag) {
        tags.remove(tag);
    }

    public final Set<Integer> getTags() {
        return tags.keySet();
    }

    @Override
    public String toString() {
        return tags.values().toString();
    }
}
