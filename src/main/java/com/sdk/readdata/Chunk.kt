package com.sdk.readdata

import com.sdk.bytes.clear

/** One ten-byte chunk of a data storage payload. */
class Chunk(private val bytes: ByteArray) : com.s.dq.Clearable {
    fun toBytes(): ByteArray = bytes.copyOf()

    override fun clear() = bytes.clear()
}
