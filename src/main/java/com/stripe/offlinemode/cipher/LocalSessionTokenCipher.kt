package com.stripe.offlinemode.cipher

import java.security.Key
import javax.crypto.Cipher
import javax.crypto.spec.GCMParameterSpec

/** Encrypts session tokens with [cipher] under [key], each under a new IV, and decrypts them. */
class LocalSessionTokenCipher(private val cipher: Cipher, private val key: Key) {
    class Encrypted(val data: ByteArray, val iv: ByteArray)

    fun encrypt(token: String): Encrypted = synchronized(cipher) {
        cipher.init(Cipher.ENCRYPT_MODE, key)
        Encrypted(cipher.doFinal(token.toByteArray()), cipher.iv)
    }

    /** Throws a GeneralSecurityException when [data] was not encrypted under this key and [iv]. */
    fun decrypt(data: ByteArray, iv: ByteArray): String = synchronized(cipher) {
        cipher.init(Cipher.DECRYPT_MODE, key, GCMParameterSpec(TAG_BITS, iv))
        String(cipher.doFinal(data))
    }

    private companion object {
        const val TAG_BITS = 128
    }
}
