/*
 * A chain step with no work of its own: execute only proceeds, and the Step default handling moves
 * on to the next link.
 */
package com.galvevik.step;

import com.galvevik.chain.Step;
import com.galvevik.chain.StepContext;
import com.galvevik.pipeline.Link;

public final class PassThroughStep implements Step {
    @Override
    public final void handle(Link next, Object stepContext) {
        Step.Defaults.handle((Step) this, next, (StepContext) stepContext);
    }

    @Override
    public final void execute(StepContext stepContext) {
        stepContext.proceed();
    }
}
