/*
 * Carries the card and CA key material for offline data authentication and defines three chained
 * steps, each delegated through LazyFactory.create. recovered recovers the issuer key with the CA
 * public key, and recoveredBlock recovers the ICC key with keyBytes. dataLazy recovers the signed
 * dynamic data with modulus. keyBytes and modulus are lateinit and must be assigned before the
 * recoveredBlock and dataLazy blocks run, or reading them throws
 * UninitializedPropertyAccessException.
 */
package com.s.ck

import com.talrolio.mpos.sdk.core.emv.tlv.EmvTag
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv
import com.talrolio.mpos.sdk.data.external.TerminalCAPublicKey
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData
import com.s.dynamicdata.SignedDynamicDataRecovery
import com.s.retrieval.OdaKeyRetriever
import com.s.util.HexDecoder
import com.s.util.LazyFactory
import com.s.validation.Validator

data class OfflineDataAuthenticationData(
    val processingData: ProcessingData,
    val issuerPKCertificate: Tlv,
    val issuerPKExponent: Tlv,
    val issuerPKReminder: Tlv,
    val iccPKCertificate: Tlv,
    val iccPKExponent: Tlv,
    val caPkIndex: Tlv,
    val rid: String,
    val caPublicKey: TerminalCAPublicKey?
) {
    /**
     * Read only by dataLazy; keyBytes is read only by recoveredBlock.
     */
    lateinit var modulus: ByteArray
    lateinit var keyBytes: ByteArray
    var hashInput: ByteArray = byteArrayOf()

    internal val panTrack2 by LazyFactory.create { processingData.cardData().pan() }

    val recovered by LazyFactory.create {
        // With no CA key, or a key without a modulus, the issuer step gets an empty key.
        val publicKeyBytes: ByteArray = caPublicKey?.publicKeyModulus
            ?.let { HexDecoder.hexToBytes(it) }
            ?: byteArrayOf()
        val rawCaPkKey = caPublicKey?.exponentInHex
        val config = OdaKeyRetrievalConfig(
            key = publicKeyBytes,
            certificate = issuerPKCertificate,
            exponentUsedInDataRecovering = Tlv("", rawCaPkKey),
            exponentUsedInHash = issuerPKExponent,
            reminder = issuerPKReminder,
            panTrack2 = panTrack2,
            panLength = 4,
            validator = Validator(2)
        )
        OdaKeyRetriever(config)
    }

    val recoveredBlock by LazyFactory.create {
        // The ICC remainder is looked up here in the processing data rather than taken from the
        // resolver's list; a tag-only Tlv stands in when it is absent.
        val tag = EmvTag.INTEGRATED_CIRCUIT_CARD_ICC_PUBLIC_KEY_REMAINDER.tag
        val reminder = processingData.findTlv(tag) ?: Tlv(tag)
        OdaKeyRetriever(
            OdaKeyRetrievalConfig(
                key = keyBytes,
                certificate = iccPKCertificate,
                exponentUsedInDataRecovering = issuerPKExponent,
                exponentUsedInHash = iccPKExponent,
                reminder = reminder,
                panTrack2 = panTrack2,
                panLength = 10,
                validator = Validator(4)
            )
        )
    }

    val dataLazy by LazyFactory.create {
        val tsad = EmvTag.SIGNED_DYNAMIC_APPLICATION_DATA
        // Signed dynamic data comes from the dynamic TLVs and CID from the response TLVs, with
        // tag-only fallbacks.
        val signedTlv = processingData.findDynamicTlv(tsad.tag) ?: Tlv(tsad.tag)
        val tagCid = EmvTag.CRYPTOGRAM_INFORMATION_DATA
        val cidTlv = processingData.findResponseTlv(tagCid.tag) ?: Tlv(tagCid.tag)
        // Empty when there is no generate AC response or template.
        val responseTlvs = processingData.generateAcResponse?.template()?.tlvs.orEmpty()
        SignedDynamicDataRecovery(
            exponentInHashTlv = signedTlv,
            exponentTlv = iccPKExponent,
            cardDataTlv = cidTlv,
            modulus = modulus,
            certificateData = processingData.dynamicAuthenticationData(),
            padding = Validator(5),
            signedData = processingData.transactionData().toByteArray(),
            tlvList = responseTlvs,
            flag = processingData.authenticationFlag
        )
    }
}
