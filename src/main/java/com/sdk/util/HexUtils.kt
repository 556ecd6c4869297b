package com.sdk.util

/**
 * Hex text to bytes and back: two upper-case digits a byte, either case accepted when parsing.
 * HexParser, HexConverter, HexCodec and com.support.util.Hex are the names other files call it by.
 */
object HexUtils {
    @JvmStatic
    fun hexToBytes(hex: String): ByteArray {
        require(hex.length % 2 == 0) { "odd hex length: $hex" }
        return ByteArray(hex.length / 2) { hex.substring(it * 2, it * 2 + 2).toInt(16).toByte() }
    }

    @JvmStatic
    fun parse(hex: String): ByteArray = hexToBytes(hex)

    @JvmStatic
    fun fromHex(hex: String): ByteArray = hexToBytes(hex)

    @JvmStatic
    fun toBytes(hex: String): ByteArray = hexToBytes(hex)

    @JvmStatic
    fun toHexString(bytes: ByteArray): String = com.s.dz.ByteUtils.toHex(bytes)

    @JvmStatic
    fun encode(bytes: ByteArray): String = toHexString(bytes)

    @JvmStatic
    fun toHex(byte: Byte): String = toHexString(byteArrayOf(byte))
}

typealias HexParser = HexUtils

typealias HexConverter = HexUtils

typealias HexCodec = HexUtils
