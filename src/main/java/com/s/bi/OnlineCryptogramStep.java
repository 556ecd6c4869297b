package com.s.bi;

import com.lorlatec.engine.FlowContext;
import com.lorlatec.engine.Step;
import com.lorlatec.fci.FciData;
import com.lorlatec.flow.Flow;

/**
 * Marks the online cryptogram as required when the data asks for it, then proceeds.
 */
public final class OnlineCryptogramStep implements Step {

    @Override
    public final void run(Flow flow, Object context) {
        Step.DefaultImpls.run(this, flow, (FlowContext) context);
    }

    @Override
    public final void execute(FlowContext context) {
        // This only sets the flag. A value that is already true is never cleared here, and the
        // step proceeds either way.
        if (((FciData) context.getData()).onlineCryptogramRequired) {
            context.getProcessingData().a().setOnlineCryptogramRequired(true);
        }

        context.proceed();
    }
}
