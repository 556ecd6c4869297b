package com.payment.validation

import com.payment.step.ProcessStep
import com.payment.step.StepContext
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv

/**
 * Checks that a data object is there and that its length is in range (by default: any length but
 * zero): onValid or onInvalid decides how the flow goes on.
 */
abstract class TagValidationStep<T> @JvmOverloads constructor(private val range: IntRange? = null) : ProcessStep {

    abstract fun findTag(context: StepContext<T>): Tlv

    abstract fun onValid(tlv: Tlv, context: StepContext<T>)

    /** An invalid object ends the flow. */
    open fun onInvalid(tlv: Tlv, context: StepContext<T>) = context.finish()

    abstract fun describe(): String

    @Suppress("UNCHECKED_CAST")
    override fun execute(context: StepContext<*>) {
        context as StepContext<T>
        val tlv = findTag(context)
        if (tlv.length in (range ?: 1..Int.MAX_VALUE)) onValid(tlv, context) else onInvalid(tlv, context)
    }
}
