/*
 * Describes one directory entry: TLVs for the ADF name, kernel identifier and extended selection,
 * a nested CardApplication, and the entry's position in the data. Clear cascades into every TLV
 * and into the CardApplication.
 */
package com.gardatia.apdu2

import com.talrolio.mpos.sdk.core.emv.tlv.Tlv
import com.gardatia.data.Clearable

data class DirectoryEntry(
    val adfName: Tlv,
    val cardApplication: CardApplication,
    val kernelIdentifier: Tlv,
    val extendedSelection: Tlv,
    private val orderInData: Int
) : Clearable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as DirectoryEntry
        if (adfName != other.adfName) return false
        if (cardApplication != other.cardApplication) return false
        if (kernelIdentifier != other.kernelIdentifier) return false
        if (extendedSelection != other.extendedSelection) return false
        // Position counts for equality, so two entries with identical TLVs at different positions
        // are unequal and both survive in a set.
        if (orderInData != other.orderInData) return false
        return true
    }

    override fun hashCode(): Int {
        var result = adfName.hashCode()
        result = 31 * result + cardApplication.hashCode()
        result = 31 * result + kernelIdentifier.hashCode()
        result = 31 * result + extendedSelection.hashCode()
        result = 31 * result + orderInData
        return result
    }

    /**
     * orderInData is a plain Int and is left untouched by clearing.
     */
    override fun clear() {
        adfName.clear()
        cardApplication.clear()
        kernelIdentifier.clear()
        extendedSelection.clear()
    }

}
