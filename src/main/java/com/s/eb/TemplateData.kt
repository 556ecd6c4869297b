/*
 * Wraps raw template bytes, parses them into TLVs once at construction, and keeps those with the
 * DATA_STORE tag. A template is valid only when the bytes are non-empty and parse into at least
 * one TLV.
 */
package com.s.eb

import com.talrolio.mpos.sdk.core.emv.tlv.EmvTag
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv
import com.sdk.bytes.clear
import com.sdk.bytes.parseTlvs
import com.sdk.model.Encodable

class TemplateData(private val content: ByteArray = byteArrayOf()) : Encodable {
    val formatVersion = 1

    /**
     * Any parse failure gives an empty list, which also makes valid false.
     */
    val tlvs: List<Tlv> = try {
        content.parseTlvs()
    } catch (e: Throwable) {
        listOf()
    }
    val dataStoreTlvs = tlvs.filter { tlv ->
        tlv.tag == EmvTag.DATA_STORE.hexTag()
    }
    val valid = content.isNotEmpty() && tlvs.isNotEmpty()

    /**
     * Returns the stored array itself, so a caller's changes and clear() act on the same bytes.
     */
    override fun toByteArray(): ByteArray {
        return content
    }
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as TemplateData
        if (!content.contentEquals(other.content)) return false
        if (valid != other.valid) return false
        return true
    }
    override fun hashCode(): Int {
        var result = content.contentHashCode()
        result = 31 * result + valid.hashCode()
        return result
    }
    override fun clear() {
        // Only the bytes are wiped. tlvs, dataStoreTlvs and valid keep the values computed at
        // construction.
        content.clear()
    }
    override fun toString(): String {
        return "WriteDataStorageTemplate(content=${content.contentToString()})"
    }
}
