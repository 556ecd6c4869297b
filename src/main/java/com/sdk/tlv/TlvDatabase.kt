package com.sdk.tlv

import com.talrolio.mpos.sdk.core.emv.tlv.Tlv

/** Data objects by tag, read from TLV bytes (none from null); values can be replaced and wiped. */
class TlvDatabase private constructor(val entries: List<Entry>) {
    class Header(val key: String)

    class Entry(val header: Header, var value: ByteArray?)

    constructor(data: ByteArray?) : this(data?.let { bytes -> Tlv.parse(bytes).map { Entry(Header(it.tag), it.content) } }.orEmpty())

    /** A copy whose values are copies. */
    constructor(other: TlvDatabase) : this(other.entries.map { Entry(it.header, it.value?.copyOf()) })

    fun forEachEntry(action: (Entry) -> Unit) = entries.forEach(action)

    fun find(key: String): Entry? = entries.firstOrNull { it.header.key == key }

    fun clear() = entries.forEach { it.value?.fill(0) }

    override fun toString(): String = entries.joinToString(",", "[", "]") { it.header.key }
}
