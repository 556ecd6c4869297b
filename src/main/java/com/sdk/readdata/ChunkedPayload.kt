/*
 * Splits a raw payload into an 8-byte header and chunks of at most 10 bytes taken from the rest,
 * keeping a separate trailer array alongside. The header, the chunks and each chunk's bytes are
 * computed lazily on first read, and chunkBytes is built from chunks. clear() wipes the raw arrays
 * and every derived buffer.
 */
package com.sdk.readdata

import android.os.SystemClock
import com.sdk.buffer.BufferCleaner
import com.sdk.bytes.RangeCopier
import com.sdk.construct.ClearableData
import com.sdk.util.LazyFactory

internal class ChunkedPayload(
    @JvmField val data: ByteArray,
    @JvmField val trailer: ByteArray,
    @JvmField val rangeCopier: RangeCopier
) : ClearableData {

    private val headerSize = 8
    private val chunkSize = 10

    private class ChunkSplitter {
        companion object {
            private var counter = 0
            private var cachedTime = 0

            // Refreshes the cached uptime once every 7573694 calls
            private val nextTime: Int
                get() {
                    if (counter++ % 7573694 == 0) {
                        cachedTime = SystemClock.uptimeMillis().toInt()
                        return cachedTime
                    } else {
                        return cachedTime
                    }
                }
        }
    }

    private val headerLazy = LazyFactory.create {
        // Empty data gives an empty header without calling copyRange.
        if (data.isNotEmpty()) rangeCopier.copyRange(
            data,
            0,
            headerSize
        ) else ByteArray(0)
    }

    private val chunksLazy = LazyFactory.create {
        mutableListOf<Chunk>().apply {
            if (data.isNotEmpty()) {
                // Copies every byte after the header, so a 28-byte payload yields 20 chunk bytes.
                val chunkBytes = rangeCopier.copyRange(data, headerSize, data.size)
                // If chunkBytes holds 20 bytes, i is 0 and 10, giving two chunks. A length that is
                // not a multiple of 10 gives a shorter last chunk.
                for (i in chunkBytes.indices step chunkSize) {
                    add(Chunk(chunkBytes.copyOfRange(i, minOf(i + chunkSize, chunkBytes.size))))
                }
            }
        }
    }

    private val chunkBytesLazy = LazyFactory.create {
        chunks.map {
            it.toBytes()
        }
    }

    val header: ByteArray
        get() = headerLazy.value

    val chunks: List<Chunk>
        get() = chunksLazy.value

    val chunkBytes: List<ByteArray>
        get() = chunkBytesLazy.value

    override fun toByteArray(): ByteArray {
        // Returns a copy, so callers cannot change the array that the lazy values read from.
        return data.copyOf()
    }

    override fun clear() {
        BufferCleaner.clear(data)
        BufferCleaner.clear(trailer)
        // Reading header, chunks and chunkBytes here computes any of them not yet built, after
        // data has already been passed to BufferCleaner.
        BufferCleaner.clear(header)
        chunks.forEach {
            it.clear()
        }
        chunkBytes.forEach {
            BufferCleaner.clear(it)
        }
    }

    fun copyOfData(): ByteArray = data.copyOf()
}
