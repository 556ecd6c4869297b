/*
 * Splits track bytes into nibbles and lazily derives two values from them. The first is the digits
 * before the first separator nibble, and the second is a CardDate built from the digits right
 * after that separator. pan() packs the leading digits back into bytes. clear() reads the leading
 * digits before wiping the nibble array.
 */
package com.s.eb

import com.sdk.bytes.clear
import com.sdk.model.Clearable
import com.sdk.util.LazyFactory
import com.s.dz.ByteUtils
import com.sdk.util.SafeStrings

class TrackData(bs: ByteArray?) : Clearable {
    // Nibble that separates the leading digits from the date digits
    internal val separator: Byte = 0x0d
    internal val payload = bs?.let { ByteUtils.toNibbles(it) } ?: byteArrayOf()
    internal val prefixLength = 2
    internal val valueLength = prefixLength + 1

    private val beforeSeparator: Lazy<ByteArray> = LazyFactory.create {
                // Without a separator, the prefix is empty.
                val index = payload.indexOf(separator)
                if (index >= 0) {
                    payload.copyOfRange(0, index)
                } else {
                    byteArrayOf()
                }
            }

    val parsed: Lazy<CardDate?> = LazyFactory.create {
                val index = payload.indexOf(separator)
                val tagIndex = index + 1
                // indexOf gives -1 when there is no separator, so tagIndex is 0 and no date is
                // built. The test tagIndex > 0 is therefore the same as index >= 0.
                if (tagIndex > 0) {
                    CardDate(
                        ByteUtils.parseDigits(payload, tagIndex, index + 2),
                        ByteUtils.parseDigits(payload, tagIndex + prefixLength, tagIndex + valueLength)
                    )
                } else {
                    null
                }
            }


    override fun toString(): String = SafeStrings.describe(this)

    override fun clear() {
        // Calling bytesBeforeSeparator() first makes sure the lazy copy exists, so that copy is
        // wiped before the nibbles are.
        bytesBeforeSeparator().clear()
        payload.clear()
    }

    fun bytesBeforeSeparator(): ByteArray = beforeSeparator.value

    /** The PAN (the digits before the separator) packed two a byte, padded with F. */
    fun pan(): ByteArray = com.sdk.util.HexUtils.hexToBytes(
        bytesBeforeSeparator().joinToString("") { Integer.toHexString(it.toInt()) }.let { if (it.length % 2 == 0) it else it + "F" })

    /**
     * Returns the same result as pan(), where each nibble becomes one hex character and an odd
     * count is padded. For example, nibbles 1, 2, 3 give "123F", which becomes the bytes 0x12
     * 0x3F.
     */
    fun packedPan(): ByteArray = pan()
}
