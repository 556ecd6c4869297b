package com.s.cipher;

/**
 * The crypto stage's digests of length bytes of data from offset: sign is SHA-1, encrypt SHA-256
 * and decrypt MD5 (SignHandler, EncryptHandler and ResponseHandler answer the stage's SHA-1,
 * SHA-256 and MD5 commands).
 */
public interface DataCipher {
    byte[] sign(byte[] data, int offset, int length) throws java.security.GeneralSecurityException;

    byte[] encrypt(byte[] data, int offset, int length) throws java.security.GeneralSecurityException;

    byte[] decrypt(byte[] data, int offset, int length) throws java.security.GeneralSecurityException;
}
