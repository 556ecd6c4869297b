package com.s.cipher;

/** Unpredictable numbers of the given length in bytes. */
public interface ValueGenerator {
    byte[] generate(int length);
}
