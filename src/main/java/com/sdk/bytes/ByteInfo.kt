package com.sdk.bytes

/** One byte of a qualifier or capability field, read and set bit by bit (FIRST is b1, the lowest). */
open class ByteInfo(private var value: Byte = 0) {
    enum class Bit(val mask: Int) {
        FIRST(0x01), SECOND(0x02), THIRD(0x04), FOURTH(0x08), FIFTH(0x10), SIXTH(0x20), SEVENTH(0x40), EIGHTH(0x80)
    }

    operator fun get(bit: Bit): Boolean = value.toInt() and bit.mask != 0

    operator fun set(bit: Bit, on: Boolean) {
        value = (if (on) value.toInt() or bit.mask else value.toInt() and bit.mask.inv()).toByte()
    }

    fun isSet(bit: Bit): Boolean = get(bit)

    fun isEnabled(bit: Bit): Boolean = get(bit)

    fun setBit(bit: Bit, on: Boolean) = set(bit, on)

    fun value(): Byte = value

    fun copy(): ByteInfo = ByteInfo(value)

    fun reset() {
        value = 0
    }

    fun toByteArray(): ByteArray = byteArrayOf(value)
}
