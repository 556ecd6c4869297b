package com.s.ar;

import com.talrolio.mpos.sdk.cardreader.config.CombinationConfiguration;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingIndicators;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingState;
import com.s.chain.Chain;
import com.s.pipeline.PipelineContext;
import com.s.pipeline.PipelineStep;

import kotlin.TuplesKt;

public final class IndicatorInitializer implements PipelineStep {
    @Override
    public final void handle(Chain chain, Object o) {
        PipelineStep.DefaultImpls.handle(this, chain, (PipelineContext) o);
    }

    @Override
    public final void execute(PipelineContext context) {
        ProcessingState processingState = (ProcessingState) context.getResolvedData();
        processingState.clearIndicators();
        for (CombinationConfiguration combinationConfiguration : processingState.combinations) {
            // One pair per configuration in processingState.combinations, each with its own new
            // ProcessingIndicators, so flags set on one combination stay out of the others.
            processingState.indicators.add(TuplesKt.to(combinationConfiguration, new ProcessingIndicators(null, false, false, false, false, false, 63, null)));
        }
        context.proceed();
    }
}
