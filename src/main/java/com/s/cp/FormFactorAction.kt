/*
 * Takes the second element of the nested template in the selected application's FCI proprietary
 * template. If any link in that chain is missing, it uses a new TLV tagged as the form factor
 * identifier instead. It then sets bits in the TLV content through FormFactorIdentifier, writes
 * the bytes back and proceeds the flow.
 */
package com.s.cp

import com.talrolio.mpos.sdk.cardreader.config.FormFactorIdentifier
import com.talrolio.mpos.sdk.core.emv.tlv.EmvTag
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv
import com.sdk.flow.FlowAction
import com.sdk.flow.FlowContext
import com.gardatia.apdu2.ProprietaryTemplateDataSelect

class FormFactorAction : FlowAction {

    override fun execute(context: FlowContext) {
        var tlv = ((context.processingData.selectedContent as com.s.ae.SelectApplicationResponse?)?.content?.fciProprietaryTemplate as ProprietaryTemplateDataSelect?)?.nestedTemplate?.second
            ?: Tlv(EmvTag.FORM_FACTOR_IDENTIFIER.hexTag())
        val formFactorTag = EmvTag.FORM_FACTOR_IDENTIFIER.hexTag()

        // A TLV with another tag or with no content gets eight zero bytes, with first-byte bits 8,
        // 6 and 5 set and bit 7 cleared.
        if (tlv == null || tlv.tag != formFactorTag || tlv.content == null) {
            tlv?.content = byteArrayOf(0x00.toByte(), 0x00.toByte(), 0x00.toByte(), 0x00.toByte(),
                    0x00.toByte(), 0x00.toByte(), 0x00.toByte(), 0x00.toByte())

            var formFactorIdentifier = FormFactorIdentifier(tlv?.content)

            formFactorIdentifier.firstByteBit8 = true
            formFactorIdentifier.firstByteBit7 = false
            formFactorIdentifier.firstByteBit6 = true
            formFactorIdentifier.firstByteBit5 = true

            tlv?.content = formFactorIdentifier.toByteArray()

            val loadedTlv = context.processingData.getTlv("") ?: Tlv("")
        }

        // This step runs for every TLV, so last-byte bits 1 to 3 always end up cleared and bit 4
        // set.
        var formFactorIdentifier = FormFactorIdentifier(tlv!!.content)
        formFactorIdentifier.lastByteBit1 = false
        formFactorIdentifier.lastByteBit2 = false
        formFactorIdentifier.lastByteBit3 = false
        formFactorIdentifier.lastByteBit4 = true

        tlv.content = formFactorIdentifier.toByteArray()

        val outputTlv = context.processingData.getTlv("") ?: Tlv("")
        context.proceed()
    }
}
