/*
 * Wraps a single mandatory-tag check in a nested flow over the card data, and resumes the outer
 * step when that flow completes.
 */
package com.payment.mandatory

import com.talrolio.mpos.sdk.core.emv.tlv.StandardTag
import com.payment.context.ProcessingContext
import com.payment.mandatorycheck.MandatoryCheckTagValidationStep
import com.payment.step.DataFlowInput
import com.payment.step.FlowBuilder
import com.payment.step.ProcessStep
import com.payment.step.StepContext
import kotlin.ranges.IntRange

class MandatoryTagStep @JvmOverloads constructor(private val tags: StandardTag, private val range: IntRange? = null) : ProcessStep {

    override fun execute(context: StepContext<*>) {
        // The cast requires the context data to be a ProcessingContext; any other type throws
        // ClassCastException.
        context.runFlow(
            DataFlowInput((context.data as ProcessingContext).cardData),
            FlowBuilder().addStep(
                    MandatoryCheckTagValidationStep(tags, range))
                .onComplete { context.resume() }
                .build())

    }

}
