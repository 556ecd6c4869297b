package com.s.retrieval

import com.s.certificate.Certificates
import com.s.ck.OdaKeyRetrievalConfig
import com.talrolio.mpos.sdk.security.DefaultHasher
import java.math.BigInteger

/**
 * Recovers a public key certificate with the key that signed it (RSA: the certificate raised to
 * the signer's exponent, modulo its key) and reads the public key it certifies: an issuer's (PAN
 * prefix of 4 bytes) or the card's (PAN of 10 bytes). The key is null unless the certificate
 * passes its checks (com.s.certificate).
 */
class OdaKeyRetriever(private val config: OdaKeyRetrievalConfig) {
    private val certificate = config.certificate.content ?: byteArrayOf()

    val recovered: ByteArray by lazy {
        runCatching {
            val value = BigInteger(1, certificate).modPow(BigInteger(1, config.exponentUsedInDataRecovering.content), BigInteger(1, config.key)).toByteArray()
            val unsigned = if (value[0] == 0.toByte()) value.copyOfRange(1, value.size) else value
            ByteArray(config.key.size - unsigned.size) + unsigned
        }.getOrDefault(byteArrayOf())
    }

    fun publicKey(): ByteArray? {
        if (config.key.isEmpty() || certificate.size != config.key.size || !config.validator.isValid(recovered)) return null
        val exponent = config.exponentUsedInHash.content ?: return null
        val remainder = config.reminder.content ?: byteArrayOf()
        val key = if (config.panLength == ISSUER_ID_LENGTH) {
            Certificates.createIssuerCertificate(recovered, exponent, remainder, config.panTrack2, config.key.size, DefaultHasher())
        } else {
            Certificates.createIccCertificate(recovered, exponent, remainder, config.panTrack2, config.key.size, null, DefaultHasher())
        }
        return key?.recoveredData
    }

    private companion object {
        const val ISSUER_ID_LENGTH = 4
    }
}
