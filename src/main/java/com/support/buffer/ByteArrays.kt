/*
 * Gives Java callers a static entry point to the byte array clear extension.
 */
package com.support.buffer

import com.sdk.bytes.clear

object ByteArrays {
    @JvmStatic
    fun wipe(bytes: ByteArray) = bytes.clear()
}
