package com.sdk.util

/** The bytes in hex. */
fun ByteArray.toHexString(): String = HexUtils.toHexString(this)

/** The byte as an unsigned number. */
fun Byte.toUnsigned(): Int = toInt() and 0xFF
