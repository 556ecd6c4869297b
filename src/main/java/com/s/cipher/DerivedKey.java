package com.s.cipher;

/** A certification authority public key: modulus and exponent. */
public interface DerivedKey {
    byte[] getModulus();

    byte[] getExponent();
}
