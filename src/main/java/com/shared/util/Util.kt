package com.shared.util

fun describe(any: Any): String = com.sdk.util.ObjectDescriber.describe(any)

fun ByteArray.toHex(): String = com.sdk.util.HexUtils.toHexString(this)

/** An application priority indicator's priority: its low four bits (1 highest, 15 lowest, 0 none). */
fun Byte.toPriority(): Int = toInt() and 0x0F
