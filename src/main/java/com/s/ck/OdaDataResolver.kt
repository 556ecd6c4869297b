/*
 * Builds the input for offline data authentication from a transaction's processing data. It takes
 * the RID from the start of the candidate application identifier and pulls the CA key index and
 * the issuer and ICC key TLVs from the processing data's TLV list. It then asks the execution
 * context for the matching CA public key. Tags that are missing become tag-only Tlv placeholders,
 * so each field of the result is filled.
 */
package com.s.ck

import com.talrolio.mpos.sdk.core.emv.tlv.EmvTag
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv
import com.s.ed.Execution
import com.s.ed.Resolver
import com.s.util.HexEncoder

class OdaDataResolver : Resolver<OfflineDataAuthenticationData> {
    /**
     * Start and end character positions of the RID within the application identifier string.
     */
    private var index = 0
    private val maxLength = 10

    /**
     * Returns the first TLV whose tag matches, or a placeholder built from the tag alone when the
     * card did not supply it.
     */
    private fun findTag(list: List<Tlv>, tag: EmvTag): Tlv =
        list.firstOrNull { it.tag == tag.tag } ?: Tlv(tag.tag)

    override fun resolve(context: Execution<OfflineDataAuthenticationData>): OfflineDataAuthenticationData {
        val data = context.processingData
        val rid = data.entryPoint.candidate?.let {
            // minOf keeps short identifiers from throwing: "ABCDEF0123456789" gives "ABCDEF0123",
            // while a six-character identifier is returned whole; with no candidate the RID is
            // empty.
            it.applicationIdentifier.substring(index, minOf(it.applicationIdentifier.length, maxLength))
        }.orEmpty()

        val tlvCa = findTag(data.tlvList(), EmvTag.CERTIFICATION_AUTHORITY_PUBLIC_KEY_INDEX_CARD)
        val processingData = context.processingData

        val issuerPkCertificate = findTag(data.tlvList(), EmvTag.ISSUER_PUBLIC_KEY_CERTIFICATE)
        val issuerPkExponent = findTag(data.tlvList(), EmvTag.ISSUER_PUBLIC_KEY_EXPONENT)
        val issuerPkReminder = findTag(data.tlvList(), EmvTag.ISSUER_PUBLIC_KEY_REMAINDER)
        val iccPkCertificate = findTag(data.tlvList(), EmvTag.INTEGRATED_CIRCUIT_CARD_ICC_PUBLIC_KEY_CERTIFICATE)
        val iccExponent = findTag(data.tlvList(), EmvTag.INTEGRATED_CIRCUIT_CARD_ICC_PUBLIC_KEY_EXPONENT)

        // The CA key index is passed on as hex; when it has no content an empty string goes to
        // buildCaPublicKey.
        val caPkIndexHex = tlvCa.content?.let { bytes -> HexEncoder.toHexString(bytes) }.orEmpty()

        val caKey = context.buildCaPublicKey(rid, caPkIndexHex)

        return OfflineDataAuthenticationData(
            processingData = processingData,
            issuerPKCertificate = issuerPkCertificate,
            issuerPKExponent = issuerPkExponent,
            issuerPKReminder = issuerPkReminder,
            iccPKCertificate = iccPkCertificate,
            iccPKExponent = iccExponent,
            caPkIndex = tlvCa,
            rid = rid,
            caPublicKey = caKey
        )
    }
}
