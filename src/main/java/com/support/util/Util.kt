/*
 * Gives this package names for the SDK's hex, describing and lazy utilities. Hex and HexParser
 * name the same class.
 */
package com.support.util

typealias Hex = com.sdk.util.HexUtils

typealias HexParser = com.sdk.util.HexUtils

typealias ObjectDescriber = com.sdk.util.ObjectDescriber

object ObjectFormatter {
    @JvmStatic
    fun format(any: Any): String = com.sdk.util.ObjectDescriber.describe(any)
}

typealias Lazies = com.sdk.util.LazyFactory
