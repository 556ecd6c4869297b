package com.lorlatec.memory;

public final class MemoryUtils {
    private MemoryUtils() {
    }

    /** Zeroes the bytes in place. */
    public static void wipe(byte[] bytes) {
        if (bytes != null) java.util.Arrays.fill(bytes, (byte) 0);
    }
}
