package com.lorlatec.fcisteps;

import com.lorlatec.engine.FlowContext;
import com.lorlatec.engine.Step;
import com.lorlatec.fci.FciData;
import com.lorlatec.flow.Flow;

/** The selected application must have a PDOL for GET PROCESSING OPTIONS: without one the data is invalid. */
public final class ApplicationSelectionStep implements Step {
    @Override
    public void run(Flow flow, Object context) {
        Step.DefaultImpls.run(this, flow, (FlowContext<?>) context);
    }

    @Override
    public void execute(FlowContext<?> context) {
        FciData fci = (FciData) context.getData();
        if (fci.pdolTlv == null || fci.pdolTlv.getContent() == null) {
            com.lorlatec.engine.Terminator.DefaultImpls.terminate$default(context, com.s.ed.ModeType.INVALID_DATA, null, false, 6);
        } else {
            context.proceed();
        }
    }
}
