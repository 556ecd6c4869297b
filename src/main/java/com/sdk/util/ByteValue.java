package com.sdk.util;

import com.gardatia.util.ByteArray;

/** A tag value (ByteArray) as the card data checks compare it. */
public interface ByteValue {
    static ByteValue fromInt(int value) {
        return ByteArray.fromInt(value);
    }

    static ByteValue fromBytes(byte[] bytes) {
        return ByteArray.of(bytes);
    }

    /** Throws IllegalStateException when the value holds no bytes. */
    void validate();

    boolean matches(ByteValue other);

    byte[] toBytes();
}
