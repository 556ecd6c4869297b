package com.s.keys;

/** A certification authority public key: modulus and exponent, as the terminal holds it. */
public final class CaPublicKey implements com.s.cipher.DerivedKey {
    private final byte[] modulus;
    private final byte[] exponent;

    public CaPublicKey(byte[] modulus, byte[] exponent) {
        this.modulus = modulus;
        this.exponent = exponent;
    }

    public byte[] getModulus() {
        return modulus;
    }

    public byte[] getExponent() {
        return exponent;
    }
}
