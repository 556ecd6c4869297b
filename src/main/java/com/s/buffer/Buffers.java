package com.s.buffer;

import java.nio.ByteBuffer;

/** Copies out of byte buffers. */
public final class Buffers {
    private Buffers() {
    }

    /** The buffer's remaining bytes, copied; the buffer's position is left as it was. */
    public static byte[] toByteArray(ByteBuffer buffer) {
        byte[] bytes = new byte[buffer.remaining()];
        buffer.duplicate().get(bytes);
        return bytes;
    }
}
