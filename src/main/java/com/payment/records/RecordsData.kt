/*
 * Holds processing data and record TLVs, exposing the candidate list and a tag lookup that never
 * returns null.
 */
package com.payment.records

import com.talrolio.mpos.sdk.core.emv.tlv.Tlv
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData
import com.payment.util.formatObject

data class RecordsData(private val data: ProcessingData, private val tlvs: List<Tlv>) {
    @JvmField
    val terminal = data.candidateList

    override fun toString(): String = formatObject(this)

    fun perform(id: String): Tlv {
        // The first match wins; otherwise a TLV with only the id is returned.
        val tlv = tlvs.firstOrNull { it.tag == id }
        return tlv ?: let { Tlv(id) }
    }


}
