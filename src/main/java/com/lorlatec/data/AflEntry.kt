package com.lorlatec.data

/**
 * One entry of the AFL: the records firstRecord..lastRecord of the file sfi, the first recordCount
 * of them signed for offline data authentication. referenceControlParameter is READ RECORD's P2.
 */
data class AflEntry(
    val referenceControlParameter: Int,
    val firstRecord: Int,
    val lastRecord: Int,
    val sfi: Int,
    val recordCount: Int
) {
    /** SFI 1 to 30, records numbered from 1 in order, and no more signed records than records. */
    val isValid: Boolean
        get() = sfi in 1..30 && firstRecord >= 1 && firstRecord <= lastRecord && recordCount <= lastRecord - firstRecord + 1
}
