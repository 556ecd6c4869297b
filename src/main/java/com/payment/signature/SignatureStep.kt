package com.payment.signature

import com.payment.step.ProcessStep
import com.payment.step.StepContext
import com.sdk.logic.TransactionLogic

/** Recovers the signed dynamic application data with the ICC key; data that does not recover ends the flow. */
class SignatureStep : ProcessStep {
    override fun execute(context: StepContext<*>) {
        val recovered = (context.data as TransactionLogic).oda.dataLazy.recoveredData.bytes
        if (recovered.isEmpty()) context.finish() else context.proceed()
    }
}
