package com.s.crypto;

/**
 * Hashes the first length bytes of data.
 */
public interface HashFunction {
    byte[] hash(byte[] data, int length);
}
