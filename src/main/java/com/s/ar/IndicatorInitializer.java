package com.s.ar;

import com.talrolio.mpos.sdk.cardreader.config.CombinationConfiguration;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingIndicators;
import com.talrolio.mpos.sdk.transaction.processing.Dashboard;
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
        Dashboard dashboard = (Dashboard) context.getResolvedData();
        dashboard.Dashboard();
        for (CombinationConfiguration combinationConfiguration : dashboard.Build) {
            // One pair per configuration in dashboard.Build, each with its own new ProcessingIndicators, so flags
            // set on one combination stay out of the others.
            dashboard.As.add(TuplesKt.to(combinationConfiguration, new ProcessingIndicators(null, false, false, false, false, false, 63, null)));
        }
        context.proceed();
    }
}
