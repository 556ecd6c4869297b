/*
 * Marks anything that carries a Label; Application adds an index, and its companion keeps a shared
 * call counter and a cached free-memory reading.
 */
package com.gardatia.option

import com.gardatia.label.Label

interface Labeled {

    val label: Label

    data class Application(
        override val label: Label,
        val index: Int,
    ) : Labeled {

        companion object {
            @JvmField
            var cachedFreeMemory: Int = 0

            @JvmField
            var sampleCount: Int = 0

            // Refreshes the cached value only on the first call and once every 9408476 calls after it
            @JvmStatic
            fun sampleFreeMemory(): Int {
                val count = sampleCount
                // With count 0 the remainder is 0 and memory is read; counts 1 through 9408475
                // return the cache; count 9408476 reads again.
                val remainder = count % 9408476
                sampleCount = count + 1
                if (remainder != 0) {
                    return cachedFreeMemory
                }
                cachedFreeMemory = Runtime.getRuntime().freeMemory().toInt()
                return cachedFreeMemory
            }
        }
    }
}
