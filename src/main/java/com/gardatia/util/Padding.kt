package com.gardatia.util

import com.sdk.util.HexUtils

object Padding {
    /** A number as packed decimal digits, padded on the left with zeros to the given bytes (840 to 2 bytes: 08 40). */
    @JvmStatic
    fun leftPad(number: Int, bytes: Int): kotlin.ByteArray = HexUtils.hexToBytes(number.toString().padStart(bytes * 2, '0'))
}
