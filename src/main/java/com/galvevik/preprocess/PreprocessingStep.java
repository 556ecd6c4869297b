package com.galvevik.preprocess;

import com.engine.flow.FlowContext;
import com.engine.pipeline.PreProcessor;
import com.galvevik.chain.Step;
import com.galvevik.chain.StepContext;
import com.galvevik.pipeline.Link;

/** Pre-processing (EMV Book B 3.1): the limits, zero amount and status check of each combination, by PreProcessor. */
public final class PreprocessingStep implements Step {
    @Override
    public void handle(Link next, Object stepContext) {
        Step.Defaults.handle(this, next, (StepContext) stepContext);
    }

    @Override
    public void execute(StepContext stepContext) {
        new PreProcessor().process((FlowContext) stepContext);
    }
}
