package com.lorlatec.odaverify;

import com.lorlatec.flow.FlowContext;
import com.lorlatec.flow.FlowStep;
import com.lorlatec.pipeline.Pipeline;

/**
 * Verifies the card's signed dynamic application data: the certificates are recovered up to the
 * ICC public key with the terminal's CA key, and the signed data checked with it
 * (DynamicAuthenticationStep).
 */
public final class OdaVerificationStep implements FlowStep {
    private final com.payment.dynamicauth.DynamicAuthenticationStep authentication = new com.payment.dynamicauth.DynamicAuthenticationStep();

    @Override
    public void execute(Pipeline pipeline, Object context) {
        FlowStep.DefaultImpls.execute(this, pipeline, (FlowContext<?>) context);
    }

    @Override
    public void process(FlowContext<?> context) {
        authentication.execute((com.payment.step.StepContext<?>) context);
    }
}
