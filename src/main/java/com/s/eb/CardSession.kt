/*
 * Wraps one TearingRecoveryRecord behind the TearingLogStore methods. It reads the record's
 * retries, database and TLVs, restores stored values into another TlvDatabase, and tests whether
 * card data matches the record. setListener swaps in a copy of a given record, while clear() wipes
 * the current record in place. Equality and hashing go through the record, which does not override
 * equals. As a result, two sessions are equal only when they hold the same record instance.
 */
package com.s.eb

import com.talrolio.mpos.sdk.core.emv.tlv.Tlv
import com.sdk.tlv.TlvDatabase

class CardSession private constructor(
    internal var record: TearingRecoveryRecord
): TearingLogStore {

    private constructor(mixParts: TearingRecoveryRecord.Builder): this(mixParts.build())
    /**
     * Starts with an empty database, no name, empty feature and version TLVs, and zero retries.
     */
    constructor(): this(TearingRecoveryRecord.Builder(TlvDatabase(null as ByteArray?), 0))

    override fun retries():Int = record.retries

    override fun builder(): TlvDatabase = record.builder

    override fun featureTlv(): Tlv? = record.featureTlv

    override fun isEmpty(): Boolean {
        return record.builder.entries.isEmpty()
                && record.name.isNullOrEmpty()
                && record.cardFeature.content == null
                && record.cardVersion.content == null
    }

    // Copies the stored value of each matching key into the entries of the given database
    override fun restoreInto(database: TlvDatabase) {
        // Keys in the target that have no stored entry get a null value, so any earlier values
        // there are overwritten rather than kept.
        database.forEachEntry { entry ->
            entry.value = record.builder.find(entry.header.key)?.value?.copyOf()
        }
    }

    override fun setListener(record: TearingRecoveryRecord) {
        record.run{
            name
            cardFeature.content
            cardVersion.content
            builder
            retries
        }
        // Stores a copy. The Builder copies both TLV contents with copyOf and featureTlv with
        // copy(), so later edits to the caller's TLVs do not reach the stored record.
        this.record = TearingRecoveryRecord.Builder(record).build()
    }

    override fun matches(data: TearingRecoveryLogMatchingData): Boolean {
        data.candidateAid
        record.name
        data.cardFeatureDescriptor?.toByteArray()
        record.cardFeature.content
        data.version?.toByteArray()
        record.cardVersion.toByteArray()

        // Name equality lets two nulls match, and the feature content must be non-null on both
        // sides. A version with empty content matches a record whose version content is null,
        // because that null is compared as an empty array. A null version never matches.
        return data.candidateAid == record.name
                && record.cardFeature.content != null
                && data.cardFeatureDescriptor != null
                && record.cardFeature.content.contentEquals(data.cardFeatureDescriptor.toByteArray())
                && data.version?.content.let { versionContent ->
                    versionContent != null
                            && versionContent.contentEquals(record.cardVersion.content ?: byteArrayOf())
                }
    }

    override fun clear() {
        record.run {
            cardFeature.clear()
            cardVersion.clear()
            builder.clear()
            featureTlv?.clear()
            name = null
            retries = 0
        }
    }

    override fun toString(): String = record.toString()
    override fun hashCode(): Int = record.hashCode()
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other is CardSession) {
            return record == other.record
        }
        return false
    }

}
