package com.sdk.data

/** A byte value read and set bit by bit. */
class ByteValue(value: Byte = 0) : com.sdk.bytes.ByteInfo(value) {
    /** The bits a ByteValue is read by. */
    object Bit {
        @JvmField val EIGHTH = com.sdk.bytes.ByteInfo.Bit.EIGHTH
    }
}
