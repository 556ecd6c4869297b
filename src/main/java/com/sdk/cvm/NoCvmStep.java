/*
 * Decides whether the transaction may complete with no cardholder verification. Three conditions
 * must all hold: no-CVM fallback is allowed, no-CVM is required by the terminal capabilities, and
 * CVM is not required by the terminal qualifiers. If they do, it records NO_CVM and finishes.
 * Otherwise it sets a flag bit and ends the transaction as FAILED, so unlike the other two steps
 * it never calls next().
 */
package com.sdk.cvm;

import com.talrolio.mpos.sdk.transaction.outcome.CardholderVerificationMethod;
import com.talrolio.mpos.sdk.transaction.outcome.OutcomeParameters;
import com.sdk.bytes.ByteInfo;
import com.sdk.cdcvm.CvmResult;
import com.s.ed.ModeType;
import com.sdk.flow.OutcomeHandler;
import com.sdk.flow.ProcessingStep;
import com.sdk.flow.TransactionContext;
import com.sdk.state.StepState;

public final class NoCvmStep implements ProcessingStep {

    @Override
    public final void handle(StepState state, Object data) {
        ProcessingStep.DefaultImpls.handle(this, state, (TransactionContext) data);
    }

    @Override
    public final void process(TransactionContext context) {
        // snapshot of the checked flags; not read afterwards
        Object[] flags = new Object[3];
        CvmResult cvmResult = (CvmResult) context.getStepData();
        flags[0] = cvmResult.cvmFallbackToNoCvmAllowed;
        flags[1] = cvmResult.noCvmRequired;
        flags[2] = cvmResult.cvmRequired;
        // Example: fallback allowed and noCvmRequired true, but cvmRequired also true, makes the
        // condition false, so the failure branch runs.
        if (cvmResult.cvmFallbackToNoCvmAllowed && cvmResult.noCvmRequired && !cvmResult.cvmRequired) {
            // Records that no cardholder verification took place.
            context.getProcessingData().outcomeParameters = new OutcomeParameters(null, null,
                    CardholderVerificationMethod.NO_CVM, null,
                    null, null, null, null, null, null, 0L,
                    null, 4091, null);
            context.finish();
        } else {
            // Sets bit EIGHTH on Terminal().cvmFlags before ending the transaction as FAILED.
            context.getProcessingData().Terminal().cvmFlags.set(ByteInfo.Bit.EIGHTH, true);
            // The context is cast to OutcomeHandler, which throws ClassCastException if the
            // TransactionContext implementation is not one.
            OutcomeHandler.DefaultImpls.end((OutcomeHandler) context, ModeType.FAILED, null, false, 6);
        }
    }
}
