package com.sdk.datastorage

import com.sdk.data.ByteValue

/** The data storage version written: its low seven bits count writes (mask), bit 8 says the data is being updated. */
class StorageVersion {
    var version = ByteValue()
    val mask = 0x7F

    fun setFlag(updating: Boolean) = version.set(com.sdk.bytes.ByteInfo.Bit.EIGHTH, updating)
}
