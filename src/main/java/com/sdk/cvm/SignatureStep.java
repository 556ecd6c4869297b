/*
 * Settles the CVM as signature when the card allows fallback to signature and the terminal
 * supports signature. It then records SIGNATURE in the outcome parameters and finishes. If either
 * flag is false it calls next() without changing the outcome.
 */
package com.sdk.cvm;

import com.talrolio.mpos.sdk.transaction.outcome.CardholderVerificationMethod;
import com.talrolio.mpos.sdk.transaction.outcome.OutcomeParameters;
import com.sdk.cdcvm.CvmResult;
import com.sdk.flow.ProcessingStep;
import com.sdk.flow.TransactionContext;
import com.sdk.state.StepState;

public final class SignatureStep implements ProcessingStep {

    @Override
    public final void handle(StepState state, Object data) {
        ProcessingStep.DefaultImpls.handle(this, state, (TransactionContext) data);
    }

    @Override
    public final void process(TransactionContext context) {
        // snapshots of the checked flags; not read afterwards
        Object[] supportedFlags = new Object[1];
        Object[] fallbackFlags = new Object[1];
        CvmResult cvmResult = (CvmResult) context.getStepData();
        fallbackFlags[0] = cvmResult.cvmFallbackToSignatureAllowed;
        supportedFlags[0] = cvmResult.signatureSupported;
        // Both flags must hold. For example, fallback allowed but signature unsupported moves on
        // to next().
        if (cvmResult.cvmFallbackToSignatureAllowed && cvmResult.signatureSupported) {
            context.getProcessingData().outcomeParameters = new OutcomeParameters(null, null,
                    CardholderVerificationMethod.SIGNATURE, null,
                    null, null, null, null, null, null, 0L,
                    null, 4091, null);
            context.finish();
        } else {
            context.next();
        }

    }
}
