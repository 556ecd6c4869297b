package com.s.payload;

/** An event payload holding sensitive data. */
public final class DataPayload extends com.gardatia.messages.NoOpAction {
    public final com.s.buffer.SecureBuffer data;

    public DataPayload(com.s.buffer.SecureBuffer data) {
        this.data = data;
    }
}
