/*
 * Starts the workflow: execute casts the context to KernelContext, calls begin, then proceeds;
 * handle casts and delegates to execute.
 */
package com.galvevik.startup;

import com.galvevik.chain.Step;
import com.galvevik.chain.StepContext;
import com.galvevik.kernel.KernelContext;
import com.galvevik.pipeline.Link;

/** Starts the transaction's workflow (its clock) before pre-processing. */
public final class StartupStep implements Step {
    @Override
    public void handle(Link next, Object stepContext) {
        Step.Defaults.handle(this, next, (StepContext) stepContext);
    }

    @Override
    public void execute(StepContext stepContext) {
        ((KernelContext) stepContext).begin();
        // Without proceed the chain would stop here, since Defaults.handle ignores next.
        stepContext.proceed();
    }
}
