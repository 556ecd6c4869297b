/*
 * Holds the optional parts of a proprietary template: a card application, four TLVs and a nested
 * FciIssuerDataSelect, any of which may be null. Equality, hashing and clearing visit all six
 * fields, skipping nulls, with a null field hashing as 0.
 */
package com.gardatia.apdu2

import com.talrolio.mpos.sdk.core.emv.tlv.Tlv
import com.gardatia.data.Clearable
import com.gardatia.util.ObjectStrings

data class ProprietaryTemplateDataSelect(
    var cardApplication: CardApplication?,
    var label: Tlv?,
    var priority: Tlv?,
    var issuerData: Tlv?,
    var third: Tlv?,
    var nestedTemplate: FciIssuerDataSelect?
) : Clearable {

    /**
     * Gives an all-null instance; being private, it is reachable only inside the class or by
     * reflection.
     */
    private constructor() : this(null, null, null, null, null, null)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as ProprietaryTemplateDataSelect
        if (cardApplication != other.cardApplication) return false
        if (label != other.label) return false
        if (priority != other.priority) return false
        if (issuerData != other.issuerData) return false
        if (third != other.third) return false
        if (nestedTemplate != other.nestedTemplate) return false
        return true
    }

    override fun hashCode(): Int {
        var result = cardApplication?.hashCode() ?: 0
        result = 31 * result + (label?.hashCode() ?: 0)
        result = 31 * result + (priority?.hashCode() ?: 0)
        result = 31 * result + (issuerData?.hashCode() ?: 0)
        result = 31 * result + (third?.hashCode() ?: 0)
        result = 31 * result + (nestedTemplate?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return ObjectStrings.describe(this)
    }

    /**
     * Each present field is wiped in place but, unlike ProprietaryTemplateDataPpse, the references
     * stay set rather than being nulled.
     */
    override fun clear() {
        cardApplication?.clear()
        label?.clear()
        priority?.clear()
        issuerData?.clear()
        third?.clear()
        nestedTemplate?.clear()
    }
}
