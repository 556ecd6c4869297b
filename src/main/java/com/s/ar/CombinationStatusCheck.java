package com.s.ar;

import com.talrolio.mpos.sdk.cardreader.config.CombinationConfiguration;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingIndicators;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingState;
import com.s.chain.Chain;
import com.s.pipeline.PipelineContext;
import com.s.pipeline.PipelineStep;

import kotlin.Pair;

public final class CombinationStatusCheck implements PipelineStep {
    @Override
    public final void handle(Chain chain, Object o) {
        PipelineStep.DefaultImpls.handle(this, chain, (PipelineContext) o);
    }

    @Override
    public final void execute(PipelineContext context) {
        // Proceeds as soon as one pair has isContactlessApplicationNotAllowed() false; finish is reached only when every
        // pair has it true, including when there are no pairs.
        for (Pair<CombinationConfiguration, ProcessingIndicators> pair : ((ProcessingState) context.getResolvedData()).indicators) {
            if (!pair.getSecond().isContactlessApplicationNotAllowed()) {
                context.getResolvedData();
                context.proceed();
                return;
            }
        }
        context.finish();
    }
}
