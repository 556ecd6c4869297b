/*
 * Looks up its tag's data object in the records. TagValidationStep compares that object's length
 * with the range: a length in range proceeds, and any other ends the flow through the inherited
 * onInvalid.
 */
package com.payment.tagrange

import com.payment.records.RecordsData
import com.payment.step.StepContext
import com.payment.validation.TagValidationStep
import com.talrolio.mpos.sdk.core.emv.tlv.StandardTag
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv

/** Checks the length of a data object the records hold. */
internal class TagRangeValidationStep(private val tag: StandardTag, range: IntRange) : TagValidationStep<RecordsData>(range) {
    override fun findTag(context: StepContext<RecordsData>): Tlv = context.data.perform(tag.tag)

    override fun onValid(tlv: Tlv, context: StepContext<RecordsData>) = context.proceed()

    override fun describe(): String = "TagRangeValidationStep[${tag.tag}]"
}
