package com.lorlatec.recordinit;

import com.lorlatec.engine.FlowContext;
import com.lorlatec.engine.Step;
import com.lorlatec.flow.Flow;

/**
 * Calls profiles() on the processing data, then proceeds.
 */
public final class ResetStep implements Step {

    @Override
    public final void run(Flow flow, Object context) {
        Step.DefaultImpls.run(this, flow, (FlowContext) context);
    }

    @Override
    public final void execute(FlowContext context) {
        // This runs before StorageBranchStep in RecordFlow's chain, so the storage check sees the
        // data after profiles().
        context.getProcessingData().profiles();
        context.proceed();
    }
}
