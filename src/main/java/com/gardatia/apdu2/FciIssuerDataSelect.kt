/*
 * Groups two named TLVs and a list of further TLVs, comparing, hashing and clearing all three;
 * toString is produced by ObjectStrings.describe.
 */
package com.gardatia.apdu2

import com.talrolio.mpos.sdk.core.emv.tlv.Tlv
import com.gardatia.data.Clearable
import com.gardatia.util.ObjectStrings

data class FciIssuerDataSelect(
    var first: Tlv,
    var second: Tlv,
    val items: List<Tlv>
) : Clearable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as FciIssuerDataSelect
        if (first != other.first) return false
        if (second != other.second) return false
        // List equality is element by element in order, so the same TLVs in a different order make
        // the objects unequal.
        if (items != other.items) return false
        return true
    }

    override fun hashCode(): Int {
        var result = first.hashCode()
        result = 31 * result + second.hashCode()
        result = 31 * result + items.hashCode()
        return result
    }

    override fun toString(): String {
        return ObjectStrings.describe(this)
    }

    override fun clear() {
        first.clear()
        second.clear()
        items.forEach { it.clear() }
    }
}
