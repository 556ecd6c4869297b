package com.s.parser

import com.lorlatec.model.ByteSlicer

/**
 * Reads recovered signed dynamic application data into its fields: header (6A), format, hash
 * algorithm, the length of the ICC dynamic data, that data, the padding, the hash (20 bytes) and
 * the trailer (BC).
 */
class RecoveredDataParser : ByteSlicer() {
    fun parse(recovered: ByteArray): List<ByteArray> {
        val dataLength = recovered[3].toInt() and 0xFF
        val hashStart = recovered.size - HASH_LENGTH - 1
        return listOf(
            copyRange(recovered, 0, 1), copyRange(recovered, 1, 2), copyRange(recovered, 2, 3), copyRange(recovered, 3, 4),
            copyRange(recovered, 4, 4 + dataLength), copyRange(recovered, 4 + dataLength, hashStart),
            copyRange(recovered, hashStart, recovered.size - 1), copyRange(recovered, recovered.size - 1, recovered.size)
        )
    }

    private companion object {
        const val HASH_LENGTH = 20
    }
}
