package com.s.dynamicdata

import com.s.parser.RecoveredDataParser

/**
 * Signed dynamic application data as recovered, in its fields (see RecoveredDataParser): padding is
 * the format byte, keyA the length of the ICC dynamic data, keyB the padding. Data that cannot be
 * read so leaves every field empty.
 */
class RecoveredSignedData(val bytes: ByteArray, parser: RecoveredDataParser, extended: Boolean) {
    private val fields = runCatching { parser.parse(bytes) }.getOrElse { List(8) { byteArrayOf() } }

    val padding: ByteArray = fields[1]
    val hashAlgorithm: ByteArray = fields[2]
    val keyA: ByteArray = fields[3]
    val dynamicData = DynamicData(fields[4], extended)
    val keyB: ByteArray = fields[5]
    val hash: ByteArray = fields[6]
}
