/*
 * Holds a card date as BCD bytes (year, month and, optionally, day) and turns it into a
 * java.util.Date the first time date() is called, through a lazy value. Both constructors only
 * store the bytes. buildCalendar reads the year and month from them, and dateLazy then sets either
 * the stored day or the month's last day. clear() reads date() before wiping the bytes and then
 * zeroes both. The companion also keeps two counters that refresh a cached process id and a cached
 * random number only at fixed call intervals.
 */
package com.s.eb

import com.sdk.bytes.clear
import com.sdk.model.Encodable
import com.sdk.util.HexCodec
import com.sdk.util.LazyFactory
import java.util.Calendar
import java.util.Date
import java.util.Random

class CardDate(internal val bytes: ByteArray?) : Encodable {
    companion object {
        @JvmField
        var processCounter = 0
        @JvmField
        var cachedPid = 0

        // Re-reads the process id once every 7,746,116 calls
        @JvmStatic
        fun nextProcessId(): Int {
            if (processCounter++ % 7_746_116 == 0) {
                cachedPid = android.os.Process.myPid()
            }
            return cachedPid
        }

        private var lazyCounter = 0
        private var lazyValue = 0
        /**
         * The counter starts at 0, so the first call draws a new random number. Calls 2 through
         * 7,477,705 return that number unchanged, and the 7,477,706th call draws again.
         */
        private fun nextLazyValue(): Int {
            if (lazyCounter++ % 7_477_705 == 0) {
                lazyValue = Random().nextInt()
            }
            return lazyValue
        }
    }

    /**
     * These are byte offsets into bytes. The month is stored 1-based, and monthOffset turns it
     * into the 0-based value that Calendar uses.
     */
    private val yearPos: Int = 0
    private val monthPos: Int = 1
    internal val dayPos: Int = 2
    private val yearOffset: Int = 2000
    internal val fullLength: Int = 3
    internal val shortLength: Int = 2
    private val monthOffset: Int = 1

    /**
     * Each field is written as two decimal digits and read back as hex, giving BCD: yy 25, mm 7
     * makes "2507", the bytes 0x25 0x07.
     */
    constructor(yy: Int, mm: Int) : this(
        HexCodec.fromHex(String.format("%02d%02d", yy, mm))
    )

    internal fun buildCalendar(): Calendar {
        // The day is set to 1 before the year and month, so a current day such as 31 cannot push a
        // shorter target month into the next one. The time of day stays at the current time.
        val calendar: Calendar = Calendar.getInstance()
        calendar[Calendar.DAY_OF_MONTH] = 1
        // Each byte is printed as hex and parsed as decimal. For example, 0x25 gives 25, so the
        // year is 2025, and month byte 0x07 gives 7 - 1, which is Calendar.JULY.
        calendar[Calendar.YEAR] =
            yearOffset + HexCodec.toHex(bytes!![yearPos]).toInt()
        calendar[Calendar.MONTH] = HexCodec.toHex(
            bytes!![monthPos]
        ).toInt() - monthOffset
        return calendar
    }

    // Three bytes carry the day; two bytes mean the last day of the month
    private val dateLazy: Lazy<Date?> = LazyFactory.create {
                // The bytes 0x24 0x02 give 29 February 2024, since the two-byte form takes the
                // month's actual maximum day. A null array or any other length gives null.
                when (bytes?.size) {
                    fullLength -> {
                        buildCalendar().also {
                            it[Calendar.DAY_OF_MONTH] = HexCodec.toHex(bytes!![dayPos]).toInt()
                        }
                    }
                    shortLength -> {
                        buildCalendar().also {
                            it[Calendar.DAY_OF_MONTH] = it.getActualMaximum(Calendar.DAY_OF_MONTH)
                        }
                    }
                    else -> null
                }?.time
            }
    /**
     * Returns a copy, so callers cannot change the stored bytes. Null bytes give an empty array.
     */
    override fun toByteArray()= bytes?.copyOf() ?: byteArrayOf()
    override fun clear() {
        // date() runs while the bytes are still intact, so the Date it returns is built and set to
        // epoch zero before the bytes are wiped.
        date()?.let { it.time = 0  }
        bytes?.let { it.clear() }
    }

    fun date(): Date? = dateLazy.value
}
