/*
 * Holds raw read-data bytes without TLV parsing, hands out copies of them, and wipes the held
 * array on clear().
 */
package com.sdk.read

import com.talrolio.mpos.sdk.core.emv.tlv.Tlv
import com.sdk.buffer.Buffer

data class ReadDataResponseContent(private val content: ByteArray) : ResponseContent {

    /**
     * Always empty, so tlvs() never yields anything for this content.
     */
    private val tlvList = listOf<Tlv>()

    override fun tlvs(): List<Tlv> = tlvList

    override fun toByteArray(): ByteArray {
        return content.copyOf()
    }

    override fun clear() {
        Buffer.wipe(content)
    }
}
