package com.talrolio.mpos.sdk.security

/** Hashes data for offline data authentication. */
interface Hasher {
    fun hash(data: ByteArray): ByteArray
}
