package com.sdk.buffer

import com.sdk.bytes.clear
import com.sdk.bytes.parseTlvs
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv

/** Wipes and parses byte buffers. BufferCleaner is the same object. */
object Buffer {
    @JvmStatic
    fun wipe(bytes: ByteArray) = bytes.clear()

    @JvmStatic
    fun clear(bytes: ByteArray) = bytes.clear()

    @JvmStatic
    fun parseTlvs(bytes: ByteArray): List<Tlv> = bytes.parseTlvs()
}

typealias BufferCleaner = Buffer
