package com.s.payload;

/** An event payload holding the bytes a crypto command produced. */
public final class DecodedPayload extends com.gardatia.messages.NoOpAction {
    public final com.gardatia.util.ByteArray data;

    public DecodedPayload(com.gardatia.util.ByteArray data) {
        this.data = data;
    }
}
