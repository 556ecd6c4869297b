/*
 * Wraps a read-record response whose TLVs are parsed once at construction; toByteArray() returns
 * copies, and clear() wipes both the bytes and each parsed TLV.
 */
package com.sdk.read

import com.talrolio.mpos.sdk.core.emv.tlv.Tlv
import com.sdk.buffer.Buffer

data class ReadRecordResponseContent(private val content: ByteArray) : ResponseContent {

    // Content that cannot be parsed yields no TLVs
    private val tlvList = runCatching {
        Buffer.parseTlvs(content)
    }.getOrElse { emptyList() }

    override fun tlvs(): List<Tlv> = tlvList

    /**
     * Copies made before clear() keep their bytes.
     */
    override fun toByteArray(): ByteArray {
        return content.copyOf()
    }

    override fun clear() {
        Buffer.wipe(content)
        tlvList.forEach { it.clear() }
    }
}
