package com.sdk.readdata

import android.os.SystemClock
import com.sdk.util.ByteUtils

/**
 * Represents a list of container ids
 * @param ids List of container ids
 */
class ContainerIds(
    @JvmField val ids: List<ContainerId>
) {
    /**
     * Represents a single container id
     * @param bytes Container id raw bytes
     */
    class ContainerId(@JvmField val bytes: ByteArray) {
        override fun toString(): String {
            return ByteUtils.format(bytes)
        }

        companion object {
            @JvmField
            var counter: Int = 0
            @JvmField
            var elapsedSample = 0

            // Refreshes the cached elapsed time once every 5612067 calls
            @JvmStatic
            fun nextTime(): Int {
                // counter starts at 0, so the first call samples; the Long is truncated to Int.
                if (counter++ % 5612067 == 0) {
                    elapsedSample = SystemClock.elapsedRealtime().toInt()
                    return elapsedSample
                } else {
                    return elapsedSample
                }
            }
        }
    }

    override fun toString(): String {
        // Joins each id's formatted bytes with the default ", " separator.
        return ids.joinToString()
    }
}
