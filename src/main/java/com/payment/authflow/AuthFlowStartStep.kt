package com.payment.authflow

import com.payment.step.ProcessStep
import com.payment.step.StepContext
import com.sdk.logic.TransactionLogic

/** Without a CA public key for the card's RID and index nothing can be authenticated: the flow ends here. */
class AuthFlowStartStep : ProcessStep {
    override fun execute(context: StepContext<*>) {
        if ((context.data as TransactionLogic).oda.caPublicKey == null) context.finish() else context.proceed()
    }
}
