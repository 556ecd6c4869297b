/*
 * Identifier pairs an optional prefix and suffix; its equals and hashCode use both parts, and
 * toString concatenates them. The companion builds DEFAULT when the class loads. It installs the
 * key bytes and the character table, then runs decode to produce DEFAULT_PREFIX, which it pairs
 * with an empty suffix. decode rewrites its input two characters at a time against a grid-shaped
 * character table. It calls helper methods looked up in MethodCache by numeric keys and invokes
 * them reflectively. A final XOR pass finishes the result, which is returned through a one-slot
 * output array.
 */
package com.talrolio.mpos.sdk.cardreader.entrypoint.model

import android.graphics.ImageFormat
import android.telephony.cdma.CdmaCellLocation
import android.text.TextUtils
import android.view.View
import android.view.ViewConfiguration
import com.shared.cipher.CipherState
import com.shared.reflect.MethodCache
import java.lang.reflect.Method

/**
 * Identifier made of a prefix and a suffix.
 */
data class Identifier(
    @JvmField val prefix: String?,
    @JvmField val suffix: String?
) {
    /**
     * String concatenation renders a null part as "null". For example, prefix "A0" with a null
     * suffix gives "A0null".
     */
    override fun toString(): String {
        val ignored = 2 % 2
        val text = "" + prefix + "" + suffix + ""
        val step = memberStepA + 67
        memberStepB = step % 128
        if (step % 2 == 0) {
            throw NullPointerException()
        }
        return text
    }

    /**
     * Computes 31 times the prefix hash plus the suffix hash, with a null part counting as 0. For
     * example, a null prefix with suffix "x" hashes to "x".hashCode(), which matches the
     * field-based equality in equals.
     */
    override fun hashCode(): Int {
        val ignored = 2 % 2
        val first = prefix
        var secondHash = 0
        val firstHash: Int
        if (first != null) {
            val step = memberStepA + 69
            memberStepB = step % 128
            val parity = step % 2
            firstHash = first.hashCode()
            if (parity == 0) {
                val failure = 58 / 0
            }
        } else {
            firstHash = 0
        }
        val scaled = firstHash * 31
        val second = suffix
        if (second != null) {
            val step = memberStepA + 55
            memberStepB = step % 128
            val parity = step % 2
            secondHash = second.hashCode()
        }
        return scaled + secondHash
    }

    /**
     * The same reference short-circuits to true. Otherwise the other object must be an Identifier
     * whose prefix and suffix both match by ==, which treats two nulls as equal.
     */
    override fun equals(other: Any?): Boolean {
        val ignored = 2 % 2
        if (this !== other) {
            val check = memberStepB + 111
            memberStepA = check % 128
            val checkParity = check % 2
            if (other !is Identifier) {
                return false
            }
            if (prefix != other.prefix || suffix != other.suffix) {
                return false
            }
        }
        val step = memberStepB + 13
        memberStepA = step % 128
        val parity = step % 2
        return true
    }

    companion object {
        private var keyBytes: ByteArray? = null
        private var keyOffset = 0
        private var cipherTable: CharArray? = null
        private var cipherWidth = '\u0000'
        private var decodeStepA = 0
        private var decodeStepB = 1
        private var memberStepA = 0
        private var memberStepB = 1
        private var initStepA = 0
        private var initStepB = 1
        private val DEFAULT_PREFIX: String
        private const val DEFAULT_SUFFIX = ""

        @JvmField
        internal val DEFAULT: Identifier

        /**
         * The order is required: decode reads cipherTable and cipherWidth, and decodeBytes reads
         * keyBytes, so both init calls must run first. DEFAULT can only be built after
         * DEFAULT_PREFIX is set.
         */
        init {
            initKeys()
            initCipherTable()
            val output = arrayOfNulls<Any>(1)
            decode(
                ((ViewConfiguration.getDoubleTapTimeout() shr 16) + 84).toByte(),
                "",
                android.os.Process.getGidForName("") + 3,
                output
            )
            // decode stores its result in output[0] as its last step. Interning makes
            // DEFAULT_PREFIX share the canonical instance of an equal string.
            DEFAULT_PREFIX = (output[0] as String).intern()
            DEFAULT = Identifier(DEFAULT_PREFIX, DEFAULT_SUFFIX)
            val step = initStepB + 113
            initStepA = step % 128
            if (step % 2 != 0) {
                throw NullPointerException()
            }
        }

        // Decodes the given characters with the cipher table and stores the result in output[0]
        private fun decode(offset: Byte, input: String?, length: Int, output: Array<Any?>) {
            val ignored = 2 % 2
            val entry = decodeStepB + 109
            decodeStepA = entry % 128
            if (entry % 2 != 0) {
                throw NullPointerException()
            }
            // chars is null only when input is null. The later chars!! accesses then throw as soon
            // as length requires reading a character.
            val chars = input?.toCharArray()
            val state = CipherState()
            var table = cipherTable
            // The table is mapped character by character into a fresh copy through a reflected
            // one-Int method. cipherTable itself is left unchanged, and later lookups use the
            // copy.
            if (table != null) {
                val branch = decodeStepA + 29
                decodeStepB = branch % 128
                val size: Int
                val copy: CharArray
                if (branch % 2 == 0) {
                    size = table.size
                    copy = CharArray(size)
                } else {
                    size = table.size
                    copy = CharArray(size)
                }
                for (index in 0 until size) {
                    val source = table[index]
                    val mapped: Char
                    try {
                        val args = arrayOf<Any?>(source.code)
                        var method = MethodCache.cached(482206616)
                        if (method == null) {
                            val first = 20696 - (ViewConfiguration.getWindowTouchSlop() shr 8)
                            val angle = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                            method = MethodCache.resolve(
                                first,
                                (if (angle > 0.0) 1 else if (angle == 0.0) 0 else -1) + 72,
                                ((ViewConfiguration.getScrollBarFadeDuration() shr 16) + 60247).toChar(),
                                -206067137, false, "", arrayOf<Class<*>>(Int::class.java)
                            )
                        }
                        // Method.invoke wraps exceptions thrown by the target in
                        // InvocationTargetException. The catch rethrows the cause so callers see
                        // the original exception.
                        mapped = (method as Method).invoke(null, *args) as Char
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    copy[index] = mapped
                }
                table = copy
            }
            val width: Char
            try {
                // The row width of the grid is passed through the same reflected mapping before
                // use. Every index below is computed as row times width plus column.
                val args = arrayOf<Any?>(cipherWidth.code)
                val method = MethodCache.cached(482206616)
                width = ((method ?: MethodCache.resolve(
                    20696 - (ViewConfiguration.getEdgeSlop() shr 16),
                    72 - View.getDefaultSize(0, 0),
                    (60247 - (android.os.Process.myTid() shr 22)).toChar(),
                    -206067137, false, "", arrayOf<Class<*>>(Int::class.java)
                )) as Method).invoke(null, *args) as Char
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            // With an odd length the last character has no partner, so it is decoded alone by
            // subtracting offset, and the pair loop stops before it. For example, length 5 gives
            // end 4: result[4] comes from chars[4], and the pairs are (0,1) and (2,3).
            val result = CharArray(length)
            val end: Int
            if (length % 2 != 0) {
                val branch = decodeStepB + 29
                decodeStepA = branch % 128
                val parity = branch % 2
                end = length - 1
                result[end] = (chars!![end].code - offset).toChar()
            } else {
                end = length
            }
            if (end > 1) {
                val branch = decodeStepA + 41
                decodeStepB = branch % 128
                if (branch % 2 == 0) {
                    state.index = 1
                } else {
                    state.index = 0
                }
                val next = decodeStepB + 17
                decodeStepA = next % 128
                val parity = next % 2
                while (state.index < end) {
                    state.first = chars!![state.index]
                    state.second = chars[state.index + 1]
                    // A pair of identical characters skips the grid and has offset subtracted from
                    // both.
                    if (state.first == state.second) {
                        result[state.index] = (state.first.code - offset).toChar()
                        result[state.index + 1] = (state.second.code - offset).toChar()
                    } else {
                        val position: Int
                        try {
                            val args = arrayOf<Any?>(
                                state, state, width.code, state, state, width.code, state,
                                state, width.code, state, state, width.code, state
                            )
                            var method = MethodCache.cached(1879795315)
                            if (method == null) {
                                val first = TextUtils.indexOf("", "", 0, 0) + 2248
                                val second = 17 - (ViewConfiguration.getMaximumDrawingCacheSize() shr 24)
                                val key = (4141 - ImageFormat.getBitsPerPixel(0)).toChar()
                                val low: Byte = 0
                                val high: Byte = low
                                method = MethodCache.resolve(
                                    first, second, key, -1627312172, false, decodeBytes(low, high, high),
                                    arrayOf<Class<*>>(
                                        Any::class.java, Any::class.java, Int::class.java, Any::class.java,
                                        Any::class.java, Int::class.java, Any::class.java, Any::class.java,
                                        Int::class.java, Any::class.java, Any::class.java, Int::class.java,
                                        Any::class.java
                                    )
                                )
                            }
                            // A reflected call receives the shared state and returns a position.
                            // After the call, the branches read firstRow, secondRow, firstColumn
                            // and secondColumn from state, so the call must leave them set.
                            position = (method as Method).invoke(null, *args) as Int
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        if (position == state.secondColumn) {
                            val firstIndex: Int
                            try {
                                val args = arrayOf<Any?>(
                                    state, state, width.code, width.code, state, state,
                                    width.code, width.code, state, width.code, state
                                )
                                var method = MethodCache.cached(1891885718)
                                if (method == null) {
                                    method = MethodCache.resolve(
                                        (ViewConfiguration.getScrollBarSize() shr 8) + 51500,
                                        20 - (ViewConfiguration.getMaximumFlingVelocity() shr 16),
                                        (TextUtils.lastIndexOf("", '0', 0) + 9788).toChar(), -1614173391, false,
                                        "",
                                        arrayOf<Class<*>>(
                                            Any::class.java, Any::class.java, Int::class.java, Int::class.java,
                                            Any::class.java, Any::class.java, Int::class.java, Int::class.java,
                                            Any::class.java, Int::class.java, Any::class.java
                                        )
                                    )
                                }
                                firstIndex = (method as Method).invoke(null, *args) as Int
                            } catch (e: Throwable) {
                                throw e.cause ?: e
                            }
                            // Row-major flattening: with width 5, row 2 and column 3 give index
                            // 13.
                            val secondIndex = state.secondRow * width.code + state.secondColumn
                            result[state.index] = table!![firstIndex]
                            result[state.index + 1] = table[secondIndex]
                        } else if (state.firstRow == state.secondRow) {
                            state.firstColumn = (state.firstColumn + width.code - 1) % width.code
                            state.secondColumn = (state.secondColumn + width.code - 1) % width.code
                            val firstIndex = state.firstRow * width.code + state.firstColumn
                            val secondIndex = state.secondRow * width.code + state.secondColumn
                            result[state.index] = table!![firstIndex]
                            result[state.index + 1] = table[secondIndex]
                        } else {
                            val firstIndex = state.firstRow * width.code + state.secondColumn
                            val secondIndex = state.secondRow * width.code + state.firstColumn
                            result[state.index] = table!![firstIndex]
                            result[state.index + 1] = table[secondIndex]
                        }
                    }
                    state.index += 2
                }
            }
            // Every output character, including a lone trailing one, is XORed with the same
            // constant before the string is built.
            for (index in 0 until length) {
                val step = decodeStepB + 3
                decodeStepA = step % 128
                val parity = step % 2
                result[index] = (result[index].code xor 0x359a).toChar()
            }
            output[0] = String(result)
        }

        /**
         * Resets the character table and its width. This must run before any decode call, since
         * decode reads both values.
         */
        @JvmStatic
        internal fun initCipherTable() {
            cipherTable = charArrayOf()
            cipherWidth = '\ufbb8'
        }

        /**
         * Builds a byte array of length 1 minus 4 times second, starting from 120 minus 4 times
         * first. Each later byte lowers the running value by keyBytes at an advancing position,
         * and the function returns when the index reaches last. The result is built with the
         * String(bytes, hibyte) constructor using a high byte of 0, so each char is its byte's
         * unsigned value.
         */
        private fun decodeBytes(first: Byte, second: Byte, third: Byte): String {
            val source = keyBytes
            var position = third * 3 + 4
            var value = 120 - first * 4
            val scaled = second * 4
            val bytes = ByteArray(1 - scaled)
            val last = 0 - scaled
            var index: Int
            if (source == null) {
                value = last + -position
                position++
                index = 0
            } else {
                index = 0
            }
            while (true) {
                bytes[index] = value.toByte()
                val next = index + 1
                if (index == last) {
                    return java.lang.String(bytes, 0).toString()
                }
                value += -source!![position]
                position++
                index = next
            }
        }

        /**
         * Installs the key bytes read by decodeBytes. This must run before decode can reach that
         * lookup.
         */
        @JvmStatic
        internal fun initKeys() {
            keyBytes = byteArrayOf()
            keyOffset = 253
        }
    }
}
