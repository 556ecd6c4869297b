/*
 * Holds the TLV fields taken from a select response, each optional, plus a flag, and formats
 * itself through DataFormatter.
 */
package com.lorlatec.selection

import com.talrolio.mpos.sdk.core.emv.tlv.Tlv
import com.lorlatec.format.DataFormatter
import com.gardatia.apdu2.ProprietaryTemplateDataSelect

data class SelectResponseData(

    val dedicatedFileTlv: Tlv? = null,

    val proprietaryTemplateData: ProprietaryTemplateDataSelect? = null,

    val applicationLabelTlv: Tlv? = null,

    val extraTlv: Tlv? = null,

    val flag: Boolean = false

) {
    override fun toString(): String = DataFormatter.format(this)
}
