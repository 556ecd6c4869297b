package com.s.codec;

/** Turns the bytes a crypto command produced into the value its answer carries. */
public final class ByteDecoder {
    private ByteDecoder() {
    }

    public static com.gardatia.util.ByteArray decode(byte[] bytes) {
        return com.gardatia.util.ByteArray.of(bytes);
    }
}
