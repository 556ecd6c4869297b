package com.s.cipher;

/** RSA recovery of a block with a public key (modulus, exponent): the block to the exponent, modulo the modulus. */
public interface BlockProcessor {
    byte[] process(byte[] modulus, byte[] exponent, byte[] block) throws java.security.GeneralSecurityException;
}
