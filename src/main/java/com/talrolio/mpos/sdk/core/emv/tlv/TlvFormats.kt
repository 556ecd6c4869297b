package com.talrolio.mpos.sdk.core.emv.tlv

/** TlvValueFormat under the name FormatDataAction calls it by: As() is the format, Dashboard() the TLV. */
typealias Connect = TlvValueFormat

fun TlvValueFormat.As(): As = format

fun TlvValueFormat.Dashboard(): Tlv = tlv
