/*
 * Runs a fixed sequence of checks over the verification data held by the transaction logic. Only
 * if every check passes does it store the key bytes and exponent for later steps and let the
 * transaction continue. Each check is a ConditionStep whose failure branch marks CDA as failed on
 * the terminal and aborts the transaction. The passing branches are empty, so moving from one
 * check to the next is left to the chain.
 */
package com.s.cj

import com.sdk.chain.ChainBuilder
import com.sdk.chain.ChainStep
import com.sdk.logic.KernelState
import com.sdk.logic.TransactionLogic
import com.sdk.steps.ConditionStep
import com.sdk.transaction.TransactionContext
import com.sdk.transaction.TransactionStep

internal class TransactionFlow : TransactionStep {

    override fun process(adb: TransactionContext) {
        // The cast throws ClassCastException if the context's logic is of another type; onSuccess
        // repeats the same cast.
        val businessLogic = adb.businessLogic() as TransactionLogic
        // Reading value forces the lazy data to be built here, before the chain starts on it.
        val dataBox = businessLogic.dataLazy.value

        // Stops the terminal operation and aborts the transaction
        fun executeStepsToAbort(data: VerificationData) {
            // The failure mark is set before abort() is called, and every failed check records the
            // same outcome whichever check it was.
            adb.processingData.Terminal().setCdaFailed()
            adb.abort()
        }

        // Checks run in this order: the exponent hash must be non-empty and as long as the modulus
        // (256 and 256 bytes pass, 0 bytes fails); the validator must accept the kernel state; the
        // key index must be among the supported indexes; the signed data must equal the
        // certificate data; the certificate must equal the issuer certificate; and the signed data
        // must equal the configured hash input.
        ChainBuilder<VerificationData>()
                .add(ConditionStep(
                        toCheck = {
                            it.exponentInHash.isNotEmpty() && it.exponentInHash.size == it.modulus.size
                        },
                        okNested = {
                        },
                        errorNested = { executeStepsToAbort(it) }))
                .add(ChainStep<VerificationData> { chain, data ->
                    chain.proceed(data)
                })
                .add(ConditionStep(
                        toCheck = {
                            it.validator.isValid(it.connectData() as KernelState)
                        },
                        okNested = {
                        },
                        errorNested = ::executeStepsToAbort))
                .add(ConditionStep(
                        toCheck = {
                            it.connectData().connectConfig.let { config -> config.supportedIndexes.contains(config.keyIndex) }
                        },
                        okNested = {
                        },
                        errorNested = { executeStepsToAbort(it) }))
                .add(ConditionStep(
                        toCheck = {
                            it.getResult().signedData.contentEquals(it.certificateData)
                        },
                        okNested = {
                        },
                        errorNested = { executeStepsToAbort(it) }))
                .add(ConditionStep(
                        toCheck = {
                            it.certificateLazy.value contentEquals it.connectData().issuerCertificate
                        },
                        okNested = {
                        },
                        errorNested = { executeStepsToAbort(it) }))
                .add(ConditionStep(
                        toCheck = {
                            it.signedDataLazy.value contentEquals it.connectData().connectConfig.hashInput
                        },
                        okNested = {
                        },
                        errorNested = { executeStepsToAbort(it) }))
                .onSuccess { build ->
                    adb.processingData.burden = build.connectData().connectConfig.keyBytes
                    (adb.businessLogic() as TransactionLogic).hashInput = build.getResult().exponent
                    // Reached only after all checks pass; burden and hashInput are written first
                    // so the steps that follow can read them.
                    adb.proceed()
                }
                .build()
                .start(dataBox)
    }
}
