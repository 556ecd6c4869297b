/*
 * Sets the comes, enable and experience flags of the processing data to false and proceeds;
 * FlowBuilder adds it first, so these flags are cleared before the steps after it.
 */
package com.s.bi;

import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;
import com.lorlatec.engine.FlowContext;
import com.lorlatec.engine.Step;
import com.lorlatec.flow.Flow;

/**
 * Clears three processing data flags and proceeds.
 */
public final class ProcessingFlagsResetStep implements Step {
    @Override
    public final void run(Flow flow, Object context) {
        Step.DefaultImpls.run(this, flow, (FlowContext) context);
    }

    @Override
    public final void execute(FlowContext context) {
        // The fields are changed on the object getProcessingData() returns, so any other holder of
        // that object sees false afterward.
        ProcessingData processingData = context.getProcessingData();
        processingData.comes = false;
        processingData.enable = false;
        processingData.experience = false;
        context.proceed();
    }
}
