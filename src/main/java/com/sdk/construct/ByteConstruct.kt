package com.sdk.construct

import com.sdk.bytes.ByteInfo
import com.sdk.util.ByteUtils
import com.sdk.util.HexParser
import java.util.Random

/**
 * Class that defines a base object that can easily be converted to (ByteArray)
 * or (HexString) by wrapping a (List<ByteInfo>)
 *
 * @param list The list that will back the entire construct
 * @param potentialObfuscatedData Total size of the construct; missing entries are
 * filled with default [ByteInfo] values
 */
abstract class ByteConstruct(
    list: List<ByteInfo> = emptyList(),
    potentialObfuscatedData: Int = list.size
) : ByteConvertible {

    @JvmField
    protected val byteInfoList: ArrayList<ByteInfo> = ArrayList(potentialObfuscatedData)

    fun getByteInfoList(): List<ByteInfo> = byteInfoList

    /**
     * If the list passed at construction was empty
     */
    val isEmpty: Boolean = list.isEmpty()

    init {
        // Fill the unused space with default entries
        val obfuscationGap = potentialObfuscatedData - list.size

        byteInfoList.addAll(list)

        if (obfuscationGap > 0) {
            byteInfoList.addAll(Array(obfuscationGap) { ByteInfo() })
        }
    }

    companion object {
        @JvmField
        var counter: Int = 0
        @JvmField
        var randomSeed = 0

        // Refreshes the cached random value once every 8275429 calls
        @JvmStatic
        fun nextRandom(): Int {
            if (counter++ % 8275429 == 0) {
                // nextInt returns a value from 0 up to, but not including, the bound.
                randomSeed = Random().nextInt(450716712)
                return randomSeed
            } else {
                return randomSeed
            }
        }
    }

    /**
     * Null data becomes an empty list; the default total of 0 adds no padding.
     */
    constructor(data: ByteArray?, potentialObfuscatedData: Int = 0)
            : this(data?.map { ByteInfo(it) } ?: emptyList(), potentialObfuscatedData)

    constructor(hexString: String)
            : this(HexParser.parse(hexString))

    /**
     * @return (String) hex representation of all bytes in the collection (Hexadecimal)
     */
    open fun toHexString(): String {
        return ByteConvertible.Encoder.encode(this)
    }

    override fun toByteArray(): ByteArray {
        return ByteArray(byteInfoList.size) {
            // Only the first byte of each entry is used.
            byteInfoList[it].toByteArray().first()
        }
    }

    override fun toString(): String {
        return toHexString()
    }

    /**
     * Equality depends only on byte content, so different subclasses with the same bytes are
     * equal.
     */
    override fun equals(other: Any?): Boolean {
        if (other is ByteConstruct)
            return other.toByteArray().contentEquals(toByteArray())

        return false
    }

    /**
     * Built from the same bytes as equals(), so equal constructs hash alike.
     */
    override fun hashCode(): Int = ByteUtils.toLong(toByteArray()).toInt()

    /**
     * Resets every byte of the construct
     */
    fun reset() {
        // Entries are reset in place; the size never changes.
        byteInfoList.forEach { it.reset() }
    }
}
