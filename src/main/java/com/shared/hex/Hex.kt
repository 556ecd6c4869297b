package com.shared.hex

fun String.hexToBytes(): ByteArray = com.sdk.util.HexUtils.hexToBytes(this)
