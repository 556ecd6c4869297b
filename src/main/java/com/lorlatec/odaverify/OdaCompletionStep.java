package com.lorlatec.odaverify;

import com.lorlatec.flow.FlowContext;
import com.lorlatec.flow.FlowStep;
import com.lorlatec.pipeline.Pipeline;

/** Offline data authentication that recovered no ICC public key failed: the TVR says so (CDA failed). */
public final class OdaCompletionStep implements FlowStep {
    @Override
    public void execute(Pipeline pipeline, Object context) {
        FlowStep.DefaultImpls.execute(this, pipeline, (FlowContext<?>) context);
    }

    @Override
    public void process(FlowContext<?> context) {
        if (context.processingData().at() == null) context.processingData().Terminal().setCdaFailed();
        context.proceed();
    }
}
