/*
 * Sets bit eight of the processing data's status flags, then hands control on; execute only routes
 * the pipeline call to process.
 */
package com.lorlatec.odaresult;

import com.lorlatec.flow.FlowContext;
import com.lorlatec.flow.FlowStep;
import com.lorlatec.pipeline.Pipeline;

/** Offline data authentication was performed: the TSI says so. */
public final class OdaResultStep implements FlowStep {
    @Override
    public void execute(Pipeline pipeline, Object context) {
        FlowStep.DefaultImpls.execute(this, pipeline, (FlowContext<?>) context);
    }

    @Override
    public void process(FlowContext<?> context) {
        // The cast-free call chain assumes processingData() and its status flags are present; the
        // bit is set, never cleared, here.
        context.processingData().SaaS().statusFlags.set(com.sdk.bytes.ByteInfo.Bit.EIGHTH, true);
        context.proceed();
    }
}
