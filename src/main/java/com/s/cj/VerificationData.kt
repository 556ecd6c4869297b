package com.s.cj

import com.s.ck.OfflineDataAuthenticationData
import com.s.validation.Validator
import com.sdk.logic.KernelState
import com.talrolio.mpos.sdk.core.emv.tlv.EmvTag

/**
 * The checks of the card's signed dynamic application data (TransactionFlow): the data signed
 * (exponentInHash) and the ICC key (modulus) it is recovered with; the transaction data hash
 * computed (certificateData) against the card's (getResult().signedData); the hash of the signed
 * data computed (certificateLazy) against the one recovered; and the cryptogram information data
 * signed (signedDataLazy) against the one the card gave.
 */
class VerificationData(private val oda: OfflineDataAuthenticationData) {
    private val recovery = oda.dataLazy
    val exponentInHash: ByteArray = oda.processingData.findDynamicTlv(EmvTag.SIGNED_DYNAMIC_APPLICATION_DATA.hexTag())?.content ?: byteArrayOf()
    val modulus: ByteArray = oda.modulus
    val validator = Validator(5)
    val certificateData: ByteArray get() = recovery.signedKey
    val certificateLazy = lazy { recovery.keyData }
    val signedDataLazy = lazy { recovery.getResult().cid }

    fun getResult() = recovery.getResult()

    fun connectData() = KernelState(recovery.recoveredData.bytes,
        KernelState.Config(listOfNotNull(oda.caPublicKey?.publicKeyIndex), com.sdk.util.HexUtils.toHexString(oda.caPkIndex.content ?: byteArrayOf()),
            oda.processingData.findResponseTlv(EmvTag.CRYPTOGRAM_INFORMATION_DATA.hexTag())?.content ?: byteArrayOf(), oda.modulus),
        recovery.recoveredData.hash)
}
