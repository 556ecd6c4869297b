/*
 * Picks the outcome from the error held in a GPO result. With no error, the application ends. A
 * command-not-allowed error, with or without a display, asks for a retry of type CD_CVM. Any other
 * error terminates.
 */
package com.lorlatec.gpooutcome;

import com.talrolio.mpos.sdk.card.apdu.error.GetProcessingOptionsError;
import com.talrolio.mpos.sdk.transaction.outcome.TryAgainOutcomeType;
import com.lorlatec.flow.FlowContext;
import com.lorlatec.flow.FlowStep;
import com.lorlatec.flow.OutcomeHandler;
import com.lorlatec.gpo.GpoResult;
import com.lorlatec.pipeline.Pipeline;

public final class GpoErrorCheckStep implements FlowStep {

    @Override
    public final void execute(Pipeline pipeline, Object context) {
        FlowStep.DefaultImpls.execute(this, pipeline, (FlowContext) context);
    }

    @Override
    public final void process(FlowContext payload) {
        GpoResult transactionData = (GpoResult) payload.stepData();
        GetProcessingOptionsError gpoError = transactionData.error;
        if (gpoError == null) {
            // With no error to classify, the application ends. The arguments match the
            // end-application calls in OdaStartStep and OdaDecisionStep.
            OutcomeHandler.DefaultImpls.endApplication((OutcomeHandler) payload, 0, null, false, 7);
            return;
        }

        // Both display variants lead to the same retry type.
        if (gpoError.isErrorCommandNotAllowedDisplayNotPresent() || gpoError.isErrorCommandNotAllowedDisplayPresent()) {
            payload.tryAgain(TryAgainOutcomeType.CD_CVM);
        }else{
            payload.terminate();
        }
    }
}
