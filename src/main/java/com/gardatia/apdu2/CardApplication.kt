/*
 * Pairs the label and priority TLVs of one card application; equality and hashing cover both, and
 * clear wipes both.
 */
package com.gardatia.apdu2

import com.talrolio.mpos.sdk.core.emv.tlv.Tlv
import com.gardatia.data.Clearable

data class CardApplication(
    val applicationLabel: Tlv,
    val applicationPriority: Tlv
) : Clearable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as CardApplication
        if (applicationLabel != other.applicationLabel) return false
        if (applicationPriority != other.applicationPriority) return false
        return true
    }

    override fun hashCode(): Int {
        var result = applicationLabel.hashCode()
        result = 31 * result + applicationPriority.hashCode()
        return result
    }

    /**
     * Delegates to each Tlv's own clear and keeps both references, so the instance stays in place
     * after wiping.
     */
    override fun clear() {
        applicationLabel.clear()
        applicationPriority.clear()
    }
}
