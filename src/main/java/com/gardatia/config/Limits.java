/*
 * Serves as all four of the crypto stage's service interfaces at once, since each getter returns
 * this object. CA key lookups and revocation checks go to the TerminalInfo given at construction.
 * The three digest methods hash a slice of their input with a fresh MessageDigest. Random values
 * come from one SecureRandom, and RSA recovery goes to one RsaEngine, both held for the object's
 * life.
 */
package com.gardatia.config;

import com.gardatia.api.TerminalInfo;
import com.s.cipher.BlockProcessor;
import com.s.cipher.DataCipher;
import com.s.cipher.DerivedKey;
import com.s.cipher.KeyOperations;
import com.s.cipher.ValueGenerator;

import com.s.crypto.RsaEngine;

import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;

/**
 * The terminal's crypto services for the crypto stage: its CA public keys (from the terminal's
 * TerminalInfo), digests, random numbers and RSA recovery.
 */
public final class Limits implements KeyOperations, DataCipher, ValueGenerator, BlockProcessor {
    private final TerminalInfo caKeys;
    private final SecureRandom random = new SecureRandom();
    private final RsaEngine rsa = new RsaEngine();

    public Limits(TerminalInfo caKeys) {
        this.caKeys = caKeys;
    }

    public KeyOperations getKeyOperations() {
        return this;
    }

    public DataCipher getDataCipher() {
        return this;
    }

    public ValueGenerator getValueGenerator() {
        return this;
    }

    public BlockProcessor getBlockProcessor() {
        return this;
    }

    @Override
    public byte[] computeValue(byte[] rid, byte[] index) {
        // Answers with a one-byte flag: 1 when TerminalInfo finds a key for this RID and index, 0
        // when it returns null.
        return new byte[]{(byte) (caKeys.find(rid, index) != null ? 1 : 0)};
    }

    @Override
    public byte[] computeCombinedValue(byte[] rid, byte[] index, byte[] serialNumber) {
        // Gives the same one-byte flag for revocation: 1 when revoked, 0 when not.
        return new byte[]{(byte) (caKeys.isRevoked(rid, index, serialNumber) ? 1 : 0)};
    }

    @Override
    public DerivedKey derive(byte[] rid, byte[] index) {
        return caKeys.find(rid, index);
    }

    @Override
    public byte[] sign(byte[] data, int offset, int length) throws GeneralSecurityException {
        // Returns the 20-byte SHA-1 digest of length bytes from offset; encrypt and decrypt below
        // give SHA-256 and MD5 digests in the same way.
        return digest("SHA-1", data, offset, length);
    }

    @Override
    public byte[] encrypt(byte[] data, int offset, int length) throws GeneralSecurityException {
        return digest("SHA-256", data, offset, length);
    }

    @Override
    public byte[] decrypt(byte[] data, int offset, int length) throws GeneralSecurityException {
        return digest("MD5", data, offset, length);
    }

    private static byte[] digest(String algorithm, byte[] data, int offset, int length) throws GeneralSecurityException {
        // A new digest is made on each call, so calls share no digest state; an unknown algorithm
        // throws NoSuchAlgorithmException.
        MessageDigest digest = MessageDigest.getInstance(algorithm);
        digest.update(data, offset, length);
        return digest.digest();
    }

    @Override
    public byte[] generate(int length) {
        // A length of 0 gives an empty array; a negative length throws NegativeArraySizeException.
        byte[] value = new byte[length];
        random.nextBytes(value);
        return value;
    }

    @Override
    public byte[] process(byte[] modulus, byte[] exponent, byte[] block) throws GeneralSecurityException {
        // RsaEngine.recover takes the block first, then the modulus and exponent.
        return rsa.recover(block, modulus, exponent);
    }
}
