package com.sdk.datastorage

import com.talrolio.mpos.sdk.core.emv.tlv.Tlv

/**
 * Write data storage: whether it is on, the templates the card asked for (tlvs, tlvCount of them
 * expected) and the write templates to send.
 */
class WriteDataStorage {
    var enabled = false
    val tlvs = mutableListOf<Tlv>()
    var tlvCount = 0
    val writeTlvs = mutableListOf<Tlv>()
}
