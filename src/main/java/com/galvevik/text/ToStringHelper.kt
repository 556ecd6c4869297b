/*
 * Passes describe through to ObjectDescriber; @JvmStatic lets Java call it without INSTANCE.
 */
package com.galvevik.text

object ToStringHelper {
    @JvmStatic
    fun describe(any: Any): String = com.sdk.util.ObjectDescriber.describe(any)
}
