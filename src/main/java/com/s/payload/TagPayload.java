package com.s.payload;

/** An event payload holding one tag object. */
public final class TagPayload extends com.gardatia.messages.NoOpAction {
    public final com.gardatia.tags.Purchase tag;

    public TagPayload(com.gardatia.tags.Purchase tag) {
        this.tag = tag;
    }
}
