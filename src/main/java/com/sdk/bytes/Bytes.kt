package com.sdk.bytes

import com.talrolio.mpos.sdk.core.emv.tlv.Tlv

/** Zeroes the bytes in place. */
fun ByteArray.clear() = fill(0)

/** The data objects these bytes hold, one after another. */
fun ByteArray.parseTlvs(): List<Tlv> = Tlv.parse(this)
