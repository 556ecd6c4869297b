package com.s.buffer;

import java.nio.ByteBuffer;
import java.util.Arrays;

/** Sensitive bytes, held in a copy of their own that release overwrites with zeros. */
public final class SecureBuffer {
    private final byte[] bytes;

    private SecureBuffer(byte[] bytes) {
        this.bytes = bytes;
    }

    public static SecureBuffer wrap(byte[] bytes) {
        return new SecureBuffer(bytes.clone());
    }

    /** A read-only view of the bytes. */
    public ByteBuffer contents() {
        return ByteBuffer.wrap(bytes).asReadOnlyBuffer();
    }

    public void release() {
        Arrays.fill(bytes, (byte) 0);
    }
}
