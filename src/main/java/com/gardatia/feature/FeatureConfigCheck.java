package com.gardatia.feature;

import com.gardatia.chain.Chain;
import com.gardatia.step.Step;
import com.gardatia.step.StepContext;

/** Without the card's feature descriptor no optional feature applies: the feature checks end here. */
public final class FeatureConfigCheck implements Step {
    @Override
    public void handle(Chain chain, Object context) {
        Step.DefaultImpls.handle(this, chain, (StepContext) context);
    }

    @Override
    public void process(StepContext context) {
        if (context.getProcessingData().can() == null) context.halt();
        else context.proceed();
    }
}
