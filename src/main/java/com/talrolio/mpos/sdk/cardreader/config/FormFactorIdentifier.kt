/*
 * Wraps an eight-byte ByteInfo group and exposes bits one to four of the last byte and bits five
 * to eight of the first byte as read-write Boolean properties. Each setter writes straight into
 * the ByteInfo object held for that byte. A byte array or hex string is first turned into a list
 * of ByteInfo objects, one per byte. copy() builds a separate instance, so changing a bit on the
 * copy leaves the source's bit objects untouched.
 */
package com.talrolio.mpos.sdk.cardreader.config

import com.support.bits.ByteInfoGroup
import com.sdk.bytes.ByteInfo
import com.support.util.HexParser

class FormFactorIdentifier(private val byteList: List<ByteInfo> = emptyList()) :
    ByteInfoGroup(byteList, 8) {
    private var byteInfoIndexInitialTechnology = 0

    // Last byte of the eight-byte identifier
    private val byteInfoIndexTerminalTechnology = 7

    /**
     * Both byte objects are fetched once, during construction. Every property below reads and
     * writes these same objects, so the list must already hold index 7 when this line runs.
     */
    private val terminalTechnology = getByteInfoList()[byteInfoIndexTerminalTechnology]
    private val initialTechnology = getByteInfoList()[byteInfoIndexInitialTechnology]

    /**
     * Reading gives the current bit, since it is a getter and not a stored value.
     */
    var lastByteBit1: Boolean
        get() = terminalTechnology[ByteInfo.Bit.FIRST]
        set(value) {
            terminalTechnology[ByteInfo.Bit.FIRST] = value
        }

    var lastByteBit2: Boolean
        get() = terminalTechnology[ByteInfo.Bit.SECOND]
        set(value) {
            terminalTechnology[ByteInfo.Bit.SECOND] = value
        }

    var lastByteBit3: Boolean
        get() = terminalTechnology[ByteInfo.Bit.THIRD]
        set(value) {
            terminalTechnology[ByteInfo.Bit.THIRD] = value
        }

    var lastByteBit4: Boolean
        get() = terminalTechnology[ByteInfo.Bit.FOURTH]
        set(value) {
            terminalTechnology[ByteInfo.Bit.FOURTH] = value
        }

    var firstByteBit8: Boolean
        get() = initialTechnology[ByteInfo.Bit.EIGHTH]
        set(value) {
            initialTechnology[ByteInfo.Bit.EIGHTH] = value
        }

    var firstByteBit7: Boolean
        get() = initialTechnology[ByteInfo.Bit.SEVENTH]
        set(value) {
            initialTechnology[ByteInfo.Bit.SEVENTH] = value
        }

    var firstByteBit6: Boolean
        get() = initialTechnology[ByteInfo.Bit.SIXTH]
        set(value) {
            initialTechnology[ByteInfo.Bit.SIXTH] = value
        }

    var firstByteBit5: Boolean
        get() = initialTechnology[ByteInfo.Bit.FIFTH]
        set(value) {
            initialTechnology[ByteInfo.Bit.FIFTH] = value
        }


    /**
     * A null array gives an empty list, just as the default constructor does.
     */
    constructor(bytes: ByteArray?) : this(ArrayList<ByteInfo>(bytes?.size ?: 0).apply {
        bytes?.forEach {
            add(ByteInfo(it))
        }
    })

    /**
     * Parses the hex text, then hands the result to the byte-array constructor.
     */
    constructor(string: String) : this(HexParser.parse(string))

    /**
     * Copies each ByteInfo with its own copy() call, so the new instance does not share the
     * source's list.
     */
    fun copy(): FormFactorIdentifier = let { prototype ->
        val byteInfoList = prototype
            .getByteInfoList()
            .map { it.copy() }
            .toMutableList()
        FormFactorIdentifier(byteInfoList)
    }
}
