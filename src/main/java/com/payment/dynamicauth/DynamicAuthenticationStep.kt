/*
 * Decides whether dynamic authentication runs: when the card returned signed dynamic application
 * data, a nested flow checks the certificate and signature before the outer step continues;
 * otherwise the step continues at once.
 */
package com.payment.dynamicauth

import com.talrolio.mpos.sdk.core.emv.tlv.StandardTag
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv
import com.payment.authflow.AuthFlowEndStep
import com.payment.authflow.AuthFlowStartStep
import com.payment.authinput.AuthenticationInput
import com.payment.certificate.CertificateStep
import com.payment.signature.SignatureStep
import com.payment.step.FlowBuilder
import com.payment.step.ProcessStep
import com.payment.step.StepContext
import com.s.cj.TransactionFlow

class DynamicAuthenticationStep : ProcessStep {

    override fun execute(context: StepContext<*>) {
        val tlv: Tlv? = context.processingData.findTlv(StandardTag.SIGNED_DYNAMIC_APPLICATION_DATA.tag)
        val staticData = tlv?.content
        arrayOf<Any?>(staticData)
        // Only the presence of the tag chooses the branch; its content is not inspected here.
        if (tlv != null) {
            val flow = FlowBuilder().addStep(AuthFlowStartStep())
                .addStep(CertificateStep())
                .addStep(SignatureStep())
                .addStep(TransactionFlow())
                .addStep(AuthFlowEndStep())
                .onComplete { it.proceed() }
                .build()
            context.runFlow(AuthenticationInput(), flow)
            // Returning here keeps proceed from being called twice, because the nested flow's
            // completion callback proceeds instead.
            return
        }
        context.proceed()
    }

}
