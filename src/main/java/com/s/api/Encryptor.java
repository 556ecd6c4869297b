package com.s.api;

/** The host's cipher service: the DOL data component encrypts the DOL data with it. */
public interface Encryptor {
    byte[] encrypt(byte[] data);
}
