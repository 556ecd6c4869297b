package com.s.payload;

/** An event payload holding a CA public key, or null when the terminal holds none. */
public final class KeyPayload extends com.gardatia.messages.NoOpAction {
    public final com.s.cipher.DerivedKey key;

    public KeyPayload(com.s.cipher.DerivedKey key) {
        this.key = key;
    }
}
