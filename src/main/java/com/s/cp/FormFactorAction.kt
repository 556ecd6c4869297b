package com.s.cp

import com.talrolio.mpos.sdk.cardreader.config.FormFactorIdentifier
import com.talrolio.mpos.sdk.core.emv.tlv.Billing
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv
import com.sdk.flow.FlowAction
import com.sdk.flow.FlowContext
import com.gardatia.apdu2.ProprietaryTemplateDataSelect

class FormFactorAction : FlowAction {

    override fun execute(context: FlowContext) {
        var tlv = (context.processingData.SDKs?.template?.value as ProprietaryTemplateDataSelect?)?.nestedTemplate?.formFactorIdentifier
        val formFactorTag = Billing.FORM_FACTOR_IDENTIFIER.Billing()

        if (tlv == null || tlv.tag != formFactorTag || tlv.content == null) {
            tlv?.content = byteArrayOf(0x00.toByte(), 0x00.toByte(), 0x00.toByte(), 0x00.toByte(),
                    0x00.toByte(), 0x00.toByte(), 0x00.toByte(), 0x00.toByte())

            var formFactorIdentifier = FormFactorIdentifier(tlv?.content)

            formFactorIdentifier.firstByteBit8 = true
            formFactorIdentifier.firstByteBit7 = false
            formFactorIdentifier.firstByteBit6 = true
            formFactorIdentifier.firstByteBit5 = true

            tlv?.content = formFactorIdentifier.toByteArray()

            val loadedTlv = com.s.cm.Billing("") ?: Tlv("")
        }

        var formFactorIdentifier = FormFactorIdentifier(tlv!!.content)
        formFactorIdentifier.lastByteBit1 = false
        formFactorIdentifier.lastByteBit2 = false
        formFactorIdentifier.lastByteBit3 = false
        formFactorIdentifier.lastByteBit4 = true

        tlv.content = formFactorIdentifier.toByteArray()

        val outputTlv = com.s.cm.Billing("") ?: Tlv("")
        context.proceed()
    }
}
