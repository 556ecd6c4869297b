/*
 * Couples a DF name TLV with an optional proprietary template whose type must be Clearable; the
 * wrapper itself has no clear.
 */
package com.gardatia.apdu2

import com.talrolio.mpos.sdk.core.emv.tlv.Tlv
import com.gardatia.data.Clearable

data class FciTemplate<out ProprietaryTemplateData : Clearable>(
    val dfName: Tlv,
    val fciProprietaryTemplate: ProprietaryTemplateData?
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        // The star projection ignores the type argument, so templates of different template types
        // compare only by their values.
        other as FciTemplate<*>
        if (dfName != other.dfName) return false
        if (fciProprietaryTemplate != other.fciProprietaryTemplate) return false
        return true
    }

    override fun hashCode(): Int {
        var result = dfName.hashCode()
        result = 31 * result + (fciProprietaryTemplate?.hashCode() ?: 0)
        return result
    }
}
