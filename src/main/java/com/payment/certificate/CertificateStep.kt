package com.payment.certificate

import com.payment.step.ProcessStep
import com.payment.step.StepContext
import com.sdk.logic.TransactionLogic

/**
 * Recovers the issuer public key from its certificate with the CA key, then the ICC public key
 * from its certificate with the issuer key; a certificate that does not check out ends the flow.
 */
class CertificateStep : ProcessStep {
    override fun execute(context: StepContext<*>) {
        val oda = (context.data as TransactionLogic).oda
        val issuerKey = oda.recovered.publicKey() ?: return context.finish()
        oda.keyBytes = issuerKey
        oda.modulus = oda.recoveredBlock.publicKey() ?: return context.finish()
        context.proceed()
    }
}
