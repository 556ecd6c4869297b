/*
 * Handles confirmation code verification. It reads the CvmResult step data and, when CCV was
 * performed and did not fail, records CONFIRMATION_CODE_VERIFIED as the outcome's CVM and finishes
 * the flow. In every other case it calls next() and leaves the outcome parameters untouched.
 * handle delegates to the ProcessingStep default implementation after casting the data to
 * TransactionContext.
 */
package com.sdk.cvm;

import com.talrolio.mpos.sdk.transaction.outcome.CardholderVerificationMethod;
import com.talrolio.mpos.sdk.transaction.outcome.OutcomeParameters;
import com.sdk.cdcvm.CvmResult;
import com.sdk.flow.ProcessingStep;
import com.sdk.flow.TransactionContext;
import com.sdk.state.StepState;

public final class CcvStep implements ProcessingStep {

    public static int callCount;


    public static long cachedMaxMemory;


    @Override
    public final void handle(StepState state, Object data) {
        // The cast throws ClassCastException if data is not a TransactionContext.
        ProcessingStep.DefaultImpls.handle(this, state, (TransactionContext) data);
    }

    @Override
    public final void process(TransactionContext context) {
        // snapshots of the checked flags; not read afterwards
        Object[] flags = new Object[1];
        CvmResult cvmResult = (CvmResult) context.getStepData();
        flags[0] = cvmResult.ccvPerformed;
        if (cvmResult.ccvPerformed) {
            (new Object[1])[0] = cvmResult.ccvPerformedAndFailed;
            // A CCV that was performed but failed falls through to next(), the same path taken
            // when CCV was not performed at all.
            if (!cvmResult.ccvPerformedAndFailed) {
                context.getProcessingData().outcomeParameters = new OutcomeParameters(null,
                        null, CardholderVerificationMethod.CONFIRMATION_CODE_VERIFIED,
                        null, null, null, null, null,
                        null, null, 0L, null, 4091, null);
                context.finish();
                // Returning here keeps next() from also running after finish().
                return;
            }
        }

        context.next();
    }

    // refreshes the cached value only once every 8612505 calls
    public static long maxMemory() {
        int count = callCount;
        int remainder = count % 8612505;
        callCount = count + 1;
        if (remainder != 0) {
            return cachedMaxMemory;
        }
        return cachedMaxMemory = Runtime.getRuntime().maxMemory();
    }

}
