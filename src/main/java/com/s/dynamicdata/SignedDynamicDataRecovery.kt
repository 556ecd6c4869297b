/*
 * Recovers signed dynamic application data by RSA, raising the exponentInHash bytes to the
 * exponent modulo the modulus, then hands the result to RecoveredSignedData for parsing. Two
 * hashes build on this: keyData hashes the recovered fields plus certificateData, and signedKey
 * hashes the signed data plus the response TLVs. The public constructor supplies a DefaultHasher,
 * while the private one accepts any Hasher. getResult reads dynamicData, which reads
 * recoveredData, which runs calculate.
 */
package com.s.dynamicdata

import com.talrolio.mpos.sdk.core.emv.tlv.EmvTag
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv
import com.talrolio.mpos.sdk.security.DefaultHasher
import com.talrolio.mpos.sdk.security.Hasher
import com.s.buffer.ByteArrayBuilder
import com.s.parser.RecoveredDataParser
import com.s.util.LazyFactory
import com.s.validation.Validator
import java.math.BigInteger

class SignedDynamicDataRecovery private constructor(
    exponentInHashTlv: Tlv,
    exponentTlv: Tlv,
    cardDataTlv: Tlv,
    private val modulus: ByteArray,
    private val certificateData: ByteArray,
    private val padding: Validator,
    private val signedData: ByteArray,
    private val tlvList: List<Tlv>,
    private val flag: Boolean,
    private val hasher: Hasher
) {
    constructor(
        exponentInHashTlv: Tlv,
        exponentTlv: Tlv,
        cardDataTlv: Tlv,
        modulus: ByteArray,
        certificateData: ByteArray,
        padding: Validator,
        signedData: ByteArray,
        tlvList: List<Tlv>,
        flag: Boolean
    ) : this(
        exponentInHashTlv,
        exponentTlv,
        cardDataTlv,
        modulus,
        certificateData,
        padding,
        signedData,
        tlvList,
        flag,
        DefaultHasher()
    )

    /**
     * Missing TLV content becomes an empty array, so calculate never sees null.
     */
    private val exponentInHash = exponentInHashTlv.content ?: byteArrayOf()
    private val exponent = exponentTlv.content ?: byteArrayOf()
    private val cardData = cardDataTlv.content ?: byteArrayOf()

    val recoveredData by LazyFactory.create { calculate() }

    /**
     * The concatenation order determines the hash, so reordering these appends changes keyData.
     */
    internal val keyData by LazyFactory.create {
        hasher.hash(
            ByteArrayBuilder()
                .append(recoveredData.padding)
                .append(recoveredData.hashAlgorithm)
                .append(recoveredData.keyA)
                .append(recoveredData.dynamicData.data)
                .append(recoveredData.keyB)
                .append(certificateData)
                .toByteArray()
        )
    }

    // All TLVs with content except the signed dynamic application data itself
    private val tlvBytes by LazyFactory.create {
        val filtered = tlvList.filter {
            it.tag != EmvTag.SIGNED_DYNAMIC_APPLICATION_DATA.tag && it.content != null
        }
        // Only the TLVs that pass the filter go into tlvBytes.
        ByteArrayBuilder().appendAll(filtered).toByteArray()
    }

    internal val signedKey by LazyFactory.create {
        // The signed data bytes come first and the filtered TLV bytes follow.
        hasher.hash(signedData + tlvBytes)
    }

    private val dynamicData by LazyFactory.create { recoveredData.dynamicData }

    private fun calculate(): RecoveredSignedData {
        // RSA recovery (value^exponent mod modulus); a leading sign byte is dropped
        val result = runCatching {
            // An empty modulus gives n = 0, so modPow throws ArithmeticException and runCatching
            // yields an empty result.
            val n = BigInteger(1, modulus)
            val e = BigInteger(1, exponent)
            val reduced = BigInteger(1, exponentInHash).modPow(e, n).toByteArray()
            // For example, a value of 0x80 comes back as [0x00, 0x80] and is trimmed to [0x80]; a
            // zero value comes back as [0x00] and becomes empty.
            if (reduced[0] == 0.toByte()) reduced.copyOfRange(1, reduced.size) else reduced
        }.getOrDefault(byteArrayOf())
        return RecoveredSignedData(result, RecoveredDataParser(), flag)
    }

    /**
     * The first call runs the whole recovery chain.
     */
    fun getResult(): DynamicData = dynamicData
}
