/*
 * Validates the application file locator read from the card records and, once it is valid, starts
 * a nested flow of range checks on four further tags. Each check gets its own fixed range, and the
 * steps run in the order they are added. The outer step finishes only when that nested flow
 * completes, through the onComplete callback.
 */
package com.payment.filelocator

import com.talrolio.mpos.sdk.core.emv.tlv.StandardTag
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv
import com.payment.records.RecordsData
import com.payment.step.DataFlowInput
import com.payment.step.FlowBuilder
import com.payment.step.StepContext
import com.payment.tagrange.TagRangeValidationStep
import com.payment.validation.TagValidationStep
import kotlin.ranges.IntRange

/**
 * Checks the application file locator, then runs range checks on further tags read from the card.
 */
internal class ApplicationFileLocatorStep : TagValidationStep<RecordsData>() {

    /**
     * These are inclusive bounds from 0 to 19, paired below with track 2 equivalent data; each of
     * the other three ranges admits a single value.
     */
    private val record0Range = IntRange(0, 19)
    private val record1Range = IntRange(1, 1)
    private val record3Range = IntRange(3, 3)
    private val record2Range = IntRange(2, 2)

    override fun onValid(tlv: Tlv, context: StepContext<RecordsData>) {
        context.runFlow(
            DataFlowInput(context.data),
            FlowBuilder().addStep(
                TagRangeValidationStep(
                    StandardTag.TRACK_2_EQUIVALENT_DATA,
                    record0Range
                )
            )
                .addStep(
                TagRangeValidationStep(
                    StandardTag.APPLICATION_PRIMARY_ACCOUNT_NUMBER_PAN_SEQUENCE_NUMBER,
                    record1Range
                )
            )
                .addStep(
                TagRangeValidationStep(
                    StandardTag.APPLICATION_EFFECTIVE_DATE,
                    record3Range
                )
            )
                .addStep(
                TagRangeValidationStep(
                    StandardTag.APPLICATION_VERSION_NUMBER_CARD,
                    record2Range
                )
            )
                .onComplete { context.finish() }
                .build()
        )
    }

    /**
     * Looks the locator up in the record TLVs. When it is absent, a TLV holding only the tag is
     * returned, so the result is never null.
     */
    override fun findTag(context: StepContext<RecordsData>): Tlv {
        return context.data.perform(StandardTag.APPLICATION_FILE_LOCATOR_AFL.tag)
    }

    override fun describe(): String = "ApplicationFileLocatorStep"
}
