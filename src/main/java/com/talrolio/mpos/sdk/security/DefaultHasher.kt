package com.talrolio.mpos.sdk.security

import java.security.MessageDigest

/** SHA-1, the hash of EMV offline data authentication (hash algorithm indicator 01). */
class DefaultHasher : Hasher, com.s.processing.SignatureVerifier {
    override fun hash(data: ByteArray): ByteArray = MessageDigest.getInstance("SHA-1").digest(data)

    override fun hash(data: ByteArray, length: Int): ByteArray = hash(data.copyOf(length))
}
