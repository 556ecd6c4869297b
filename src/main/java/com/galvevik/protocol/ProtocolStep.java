package com.galvevik.protocol;

import com.galvevik.chain.Step;
import com.galvevik.chain.StepContext;
import com.galvevik.pipeline.Link;
import com.s.aw.RestartHandlingStep;

/** Protocol activation (EMV Book B 3.2): reset unless restarting, ask for the card, wait for it; by RestartHandlingStep. */
public final class ProtocolStep implements Step {
    @Override
    public void handle(Link next, Object stepContext) {
        Step.Defaults.handle(this, next, (StepContext) stepContext);
    }

    @Override
    public void execute(StepContext stepContext) {
        new RestartHandlingStep().process((com.s.ed.StepContext) stepContext);
    }
}
