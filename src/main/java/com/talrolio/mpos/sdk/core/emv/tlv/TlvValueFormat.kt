package com.talrolio.mpos.sdk.core.emv.tlv

/**
 * Pairs a Tlv with a ValueFormat; data class equality compares both fields.
 */
data class TlvValueFormat(
        val tlv: Tlv,
        val format: ValueFormat
) {
    /** The format, and the TLV, under the names FormatDataAction calls them by. */
    fun format(): ValueFormat = format

    fun tlv(): Tlv = tlv
}
