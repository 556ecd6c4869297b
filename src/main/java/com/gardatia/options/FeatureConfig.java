package com.gardatia.options;

import com.sdk.bytes.ByteInfo;

/**
 * The card's feature descriptor: the optional features it supports (data storage: active;
 * extended logging: enabled; tearing recovery: flagged) and its feature version (value).
 */
public final class FeatureConfig {
    private final byte[] bytes;
    public final boolean active;
    public final boolean enabled;
    public final boolean flagged;
    public final int value;

    public FeatureConfig(byte[] bytes) {
        this.bytes = bytes;
        ByteInfo features = new ByteInfo(bytes.length > 0 ? bytes[0] : 0);
        this.active = features.isSet(ByteInfo.Bit.EIGHTH);
        this.enabled = features.isSet(ByteInfo.Bit.SEVENTH);
        this.flagged = features.isSet(ByteInfo.Bit.SIXTH);
        this.value = bytes.length > 1 ? bytes[1] & 0xFF : 0;
    }

    public byte[] toByteArray() {
        return bytes.clone();
    }
}
