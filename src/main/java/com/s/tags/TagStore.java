package com.s.tags;

import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

/**
 * The terminal's data objects by profile: what PDOL updates and data storage set, and what the
 * kernel formats to each profile's length. It listens to the reader's events for the session it
 * is prepared for.
 */
public final class TagStore implements com.payment.events.StoreListener {
    private final List<TagEntry> entries = new ArrayList<>();

    /** The store's data does not come from the reader's events: nothing waits on them. */
    @Override
    public void onComplete() {
    }

    public void add(TagEntry entry) {
        entries.add(entry);
    }

    public TagEntry find(String tag) {
        for (TagEntry entry : entries) {
            if (entry.tag.equals(tag)) return entry;
        }
        return null;
    }

    public List<Tlv> toTlvs() {
        List<Tlv> tlvs = new ArrayList<>();
        for (TagEntry entry : entries) tlvs.add(new Tlv(entry.tag, entry.value));
        return tlvs;
    }

    public void forEachProfile(Consumer<TagEntry> action) {
        entries.forEach(action);
    }
}
