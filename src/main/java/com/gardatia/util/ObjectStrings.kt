/*
 * Gives com.sdk.util.ObjectDescriber the name ObjectStrings in this package.
 */
package com.gardatia.util

typealias ObjectStrings = com.sdk.util.ObjectDescriber
