package com.sdk.read

/** The content of a card answer: its data objects and its bytes. */
interface ResponseContent : com.s.dq.Clearable {
    fun tlvs(): List<com.talrolio.mpos.sdk.core.emv.tlv.Tlv>

    fun toByteArray(): ByteArray
}
