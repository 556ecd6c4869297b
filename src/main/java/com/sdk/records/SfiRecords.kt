package com.sdk.records

import com.lorlatec.data.AflEntry
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv

/** The records read from one AFL entry (location), each its template 70. */
class SfiRecords(val location: AflEntry, val entries: List<Record>) {
    class Record(private val template: Tlv) {
        fun tlv(): Tlv = template
    }
}
