package com.s.cipher;

/** The terminal's certification authority public keys, asked by the scheme's RID and the key index. */
public interface KeyOperations {
    /** One byte: 1 when the terminal holds the key, else 0. */
    byte[] computeValue(byte[] rid, byte[] index);

    /** One byte: 1 when the issuer certificate with this serial number is revoked for the key, else 0. */
    byte[] computeCombinedValue(byte[] rid, byte[] index, byte[] serialNumber);

    /** The key, or null when the terminal holds none. */
    DerivedKey derive(byte[] rid, byte[] index);
}
