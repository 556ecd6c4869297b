package com.payment.authflow

import com.payment.step.ProcessStep
import com.payment.step.StepContext
import com.sdk.logic.TransactionLogic

/** The signed data checked out: the ICC dynamic number it carried is kept with the ODA data. */
class AuthFlowEndStep : ProcessStep {
    override fun execute(context: StepContext<*>) {
        val logic = context.data as TransactionLogic
        logic.oda.hashInput = logic.hashInput
        context.proceed()
    }
}
