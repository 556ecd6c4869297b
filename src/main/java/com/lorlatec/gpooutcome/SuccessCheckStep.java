/*
 * Routes a GPO result by its success flag. A successful result completes the flow here. An
 * unsuccessful one is passed on with proceed.
 */
package com.lorlatec.gpooutcome;

import com.lorlatec.flow.FlowContext;
import com.lorlatec.flow.FlowStep;
import com.lorlatec.gpo.GpoResult;
import com.lorlatec.pipeline.Pipeline;

public final class SuccessCheckStep implements FlowStep {

    @Override
    public final void execute(Pipeline pipeline, Object context) {
        FlowStep.DefaultImpls.execute(this, pipeline, (FlowContext) context);
    }

    @Override
    public final void process(FlowContext payload) {
        // The step data must be a GpoResult, or the cast throws ClassCastException.
        GpoResult transactionData = (GpoResult) payload.stepData();
        boolean isSuccessful = transactionData.isSuccessful();
        if (isSuccessful) {
            payload.complete();
        } else {
            payload.proceed();
        }
    }
}
