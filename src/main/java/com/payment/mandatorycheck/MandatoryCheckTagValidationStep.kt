/*
 * Checks that one chosen tag appears in the card response, letting the flow proceed when the check
 * passes and finishing it when it fails.
 */
package com.payment.mandatorycheck

import com.talrolio.mpos.sdk.core.emv.tlv.StandardTag
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv
import com.payment.card.Data
import com.payment.step.StepContext
import com.payment.validation.TagValidationStep
import kotlin.ranges.IntRange

/**
 * Checks if given tag is returned from card.
 */
internal class MandatoryCheckTagValidationStep(private val tags: StandardTag, range: IntRange?) :
    TagValidationStep<Data>(range)  {

    override fun findTag(context: StepContext<Data>): Tlv {
        val tlvList = context.data.response.tlvs
        var tag: Tlv? = null

        // With duplicate tags the first match wins. When nothing matches, a TLV carrying only the
        // tag is returned, so the validation step always receives a value.
        tag = tlvList.firstOrNull { it.tag == tags.tag }

        return tag ?: Tlv(tags.tag)
    }

    override fun onValid(tlv: Tlv, context: StepContext<Data>) {
        context.proceed()
    }

    override fun onInvalid(tlv: Tlv, context: StepContext<Data>) {
        context.finish()
    }

    override fun describe(): String = "MandatoryCheckTagValidationStep[${tags.tag}]"
}
