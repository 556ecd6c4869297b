/*
 * Bundles the key, certificate, exponents, remainder, PAN and validator that one OdaKeyRetriever
 * recovery step consumes.
 */
package com.s.ck

import com.talrolio.mpos.sdk.core.emv.tlv.Tlv
import com.s.validation.Validator

data class OdaKeyRetrievalConfig(
    val key: ByteArray,
    val certificate: Tlv,
    val exponentUsedInDataRecovering: Tlv,
    val exponentUsedInHash: Tlv,
    val reminder: Tlv,
    val panTrack2: ByteArray,
    val panLength: Int,
    val validator: Validator
)
