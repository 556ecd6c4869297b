/*
 * Gathers an entry's aid and settings while they change, then hands out an AidData built from a
 * copy of those settings.
 */
package com.stripe.core.hardware.reactive.emv

import com.stripe.hardware.emv.AidData

private data class MutableAidData(
    val appIndex: String,
    var aid: String,
    val settings: MutableMap<String, String> = mutableMapOf()
) {
    fun toAidData(): AidData {
        return AidData(appIndex, aid, settings.toMap())
    }
}
