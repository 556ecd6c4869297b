/*
 * Carries the candidate AID, feature descriptor and version that CardSession.matches compares
 * against its stored record. Equality is value-based over those three fields.
 */
package com.s.eb

import com.talrolio.mpos.sdk.core.emv.tlv.Tlv
import com.sdk.card.FeatureDescriptor

class TearingRecoveryLogMatchingData(
    internal val candidateAid: String?,
    internal val cardFeatureDescriptor: FeatureDescriptor?,
    internal val version: Tlv?
) {
    override fun toString(): String {
        return "TearingRecoveryLogMatchingData(candidateAid=$candidateAid, cardFeatureDescriptor=$cardFeatureDescriptor, cardVersionNumber=$version)"
    }
    /**
     * Null fields hash as 0 and each step multiplies by 31, so equal fields give equal hashes, as
     * equals requires. FeatureDescriptor and Tlv decide their own equality.
     */
    override fun hashCode(): Int {
        var result = (candidateAid?.hashCode()) ?: 0
        result = 31 * result + (cardFeatureDescriptor?.hashCode() ?: 0)
        result = 31 * result + (version?.hashCode() ?: 0)
        return result
    }
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TearingRecoveryLogMatchingData) return false

        if (candidateAid != other.candidateAid) return false
        if (cardFeatureDescriptor != other.cardFeatureDescriptor) return false
        if (version != other.version) return false
        return true
    }
}
