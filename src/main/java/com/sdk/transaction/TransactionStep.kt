package com.sdk.transaction

import com.payment.step.ProcessStep
import com.payment.step.StepContext

/** A step of a payment flow that works on its TransactionContext. */
interface TransactionStep : ProcessStep {
    fun process(adb: TransactionContext)

    override fun execute(context: StepContext<*>) = process(context as TransactionContext)
}
