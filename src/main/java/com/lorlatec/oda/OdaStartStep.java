/*
 * Starts the offline data authentication checks. When processing data at_2 is present, it runs a
 * sub-pipeline over OfflineAuthData from an OfflineAuthDataResolver. The chain runs the AFL check,
 * the Application Cryptogram presence check and OdaVerificationStep, in that order. When at_2 is
 * absent, the application ends.
 */
package com.lorlatec.oda;

import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;
import com.lorlatec.aflcheck.ApplicationFileLocatorLengthCheck;
import com.lorlatec.flow.FlowContext;
import com.lorlatec.flow.FlowStep;
import com.lorlatec.flow.OutcomeHandler;
import com.lorlatec.flow.StepChain;
import com.lorlatec.odaresolver.OfflineAuthDataResolver;
import com.lorlatec.odaverify.OdaVerificationStep;
import com.lorlatec.pipeline.Pipeline;

public final class OdaStartStep implements FlowStep {

    @Override
    public final void execute(Pipeline pipeline, Object context) {
        FlowStep.DefaultImpls.execute(this, pipeline, (FlowContext) context);
    }

    @Override
    public final void process(FlowContext payload) {
        // The step data must be a ProcessingData; OdaDecisionStep supplies one through a
        // ConstantResolver.
        ProcessingData business = (ProcessingData) payload.stepData();
        if (business.at_2 != null) {
            StepChain then = new StepChain<>()
                    .then(new ApplicationFileLocatorLengthCheck())
                    .then(new IsApplicationCryptogramPresentStep())
                    .then(new OdaVerificationStep());
            // Each step in the chain gets the OfflineAuthData built by the resolver, not the
            // ProcessingData above.
            payload.runPipeline(new OfflineAuthDataResolver(), then);
        } else {
            // Same end-application arguments as GpoErrorCheckStep uses when no error is present.
            OutcomeHandler.DefaultImpls.endApplication((OutcomeHandler) payload, 0, null, false, 7);
        }
    }
}
