/*
 * Holds the saved state for tearing recovery: a name, feature descriptor and version TLVs, a
 * TlvDatabase, an optional extra TLV and a retry count. The constructor is private, so records
 * come only from Builder. A Builder either starts fresh or copies an existing record.
 */
package com.s.eb

import com.talrolio.mpos.sdk.core.emv.tlv.EmvTag
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv
import com.sdk.tlv.TlvDatabase

class TearingRecoveryRecord private constructor(
    internal var name: String?,
    internal val cardFeature: Tlv,
    internal val cardVersion: Tlv,
    internal val builder: TlvDatabase,
    internal val featureTlv: Tlv?,
    internal var retries: Int
) {
    /**
     * The parts are joined with ", ", and featureTlv prints as null when it is absent.
     */
    override fun toString(): String {
        return listOf(
            builder.toString(),
            retries, name,
            cardFeature.toHexString(),
            cardVersion.toHexString(),
            featureTlv?.toHexString()
        ).joinToString()
    }

    /**
     * The database and retry count are fixed when the Builder is made. The other fields may be set
     * before build() is called.
     */
    class Builder(private val builder: TlvDatabase, private val retryCount: Int) {

        constructor(record: TearingRecoveryRecord) : this(
            TlvDatabase(record.builder),
            record.retries
        ) {
            // Contents are copied so that the new record's TLVs do not share arrays with the
            // source record.
            featureDescriptor.content = record.cardFeature.content?.copyOf()
            versionTlv.content = record.cardVersion.content?.copyOf()
            featureTlv = record.featureTlv?.copy()
            name = record.name
        }

        var name: String? = null
        var featureDescriptor: Tlv = Tlv(
            EmvTag.CARD_FEATURE_DESCRIPTOR.hexTag()
        )

        var versionTlv: Tlv = Tlv(
            EmvTag.CARD_FEATURE_VERSION_NUMBER.hexTag()
        )

        var featureTlv: Tlv? = null

        /**
         * Passes the Builder's own objects, so two builds from one Builder share the same TLVs and
         * database.
         */
        fun build(): TearingRecoveryRecord {
            return TearingRecoveryRecord(
                name,
                featureDescriptor,
                versionTlv,
                builder,
                featureTlv,
                retryCount
            )
        }
    }
}
