package com.s.validation

import com.lorlatec.authentication.RecoveredDataCheck
import com.lorlatec.authdata.RecoveredData
import com.sdk.logic.KernelState

/**
 * Checks that data recovered with a public key has the frame of its format: header 6A, the format
 * byte (2 issuer certificate, 4 ICC certificate, 5 signed dynamic data) and trailer BC.
 */
class Validator(private val format: Int) {
    fun isValid(recovered: ByteArray): Boolean = recovered.size >= 3 && RecoveredDataCheck(format.toByte()).matches(object : RecoveredData {
        override fun getKeyA() = byteArrayOf(recovered[0])
        override fun getKeyB() = byteArrayOf(recovered[1])
        override fun getTrailer() = byteArrayOf(recovered.last())
    })

    fun isValid(state: KernelState): Boolean = isValid(state.recovered)
}
