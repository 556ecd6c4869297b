/*
 * Holds a terminal CA public key's fields as hex strings and derives the exponent's bytes on
 * demand.
 */
package com.talrolio.mpos.sdk.data.external

import com.shared.hex.hexToBytes

data class TerminalCAPublicKey(
    val publicKeyIndex: String = "",
    val publicKeyModulus: String = "",
    val exponent: String = "",
    val checksum: String = ""
) {
    /**
     * Odd-length hex gets one leading zero, so "3" becomes "03" before conversion.
     */
    internal val exponentInHex: ByteArray by lazy {
        if (exponent.length % 2 == 0) {
            exponent.hexToBytes()
        } else {
            val extFormat = exponent.length + 1
            exponent.padStart(extFormat, '0').hexToBytes()
        }
    }
}
