package com.lorlatec.fcisteps;

import com.lorlatec.engine.FlowContext;
import com.lorlatec.engine.Step;
import com.lorlatec.fci.FciData;
import com.lorlatec.flow.Flow;

/** Without the FCI proprietary template there is nothing more to check: the FCI checks end here. */
public final class TemplateCheckStep implements Step {
    @Override
    public void run(Flow flow, Object context) {
        Step.DefaultImpls.run(this, flow, (FlowContext<?>) context);
    }

    @Override
    public void execute(FlowContext<?> context) {
        if (((FciData) context.getData()).proprietaryTemplate == null) context.skip();
        else context.proceed();
    }
}
