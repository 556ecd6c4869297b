package com.s.dynamicdata

import com.s.fh.BasicDynamicData
import com.s.fh.ExtendedDynamicData

/**
 * The ICC dynamic data of signed dynamic application data (data), read by com.s.fh: the ICC
 * dynamic number (exponent), the cryptogram information data (cid), the cryptogram and the
 * transaction data hash code (signedData). Data that cannot be read gives empty fields.
 */
class DynamicData(val data: ByteArray, extended: Boolean) {
    private val parsed = runCatching { if (extended) ExtendedDynamicData(data) else BasicDynamicData(data) }.getOrNull()

    val exponent: ByteArray = parsed?.dataBytes ?: byteArrayOf()
    val cid: ByteArray = runCatching { byteArrayOf(data[data[0] + 1]) }.getOrDefault(byteArrayOf())
    val cryptogram: ByteArray = parsed?.tagBytes ?: byteArrayOf()
    val signedData: ByteArray = parsed?.valueBytes ?: byteArrayOf()
}
