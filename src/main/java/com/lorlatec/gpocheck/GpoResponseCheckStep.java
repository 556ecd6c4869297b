/*
 * Checks a stored GPO result. If processingData().at_2 holds no GpoResult, the flow is aborted.
 * Otherwise a sub-pipeline runs with GpoData from a GpoDataResolver as its step data. The chain
 * runs ProcessingFlow, then length checks on five EMV tags in a fixed order, then GpoFlagStep.
 */
package com.lorlatec.gpocheck;

import com.talrolio.mpos.sdk.core.emv.tlv.EmvTag;
import com.lorlatec.flow.FlowContext;
import com.lorlatec.flow.FlowStep;
import com.lorlatec.flow.StepChain;
import com.lorlatec.gpo.GpoResult;
import com.lorlatec.gpodata.GpoDataResolver;
import com.lorlatec.gpoflags.GpoFlagStep;
import com.lorlatec.processing.ProcessingFlow;
import com.lorlatec.pipeline.Pipeline;
import com.lorlatec.tagcheck.TagLengthCheck;

import kotlin.ranges.IntRange;

public final class GpoResponseCheckStep implements FlowStep {

    /**
     * Exact length for the Application Interchange Profile check: IntRange(2, 2) accepts a length
     * of 2 only.
     */
    private final int aflValue = 2;

    /**
     * Exact length for the Application Transaction Counter check, so only 2 passes.
     */
    private final int atcValue = 2;

    /**
     * Exact length for the Cryptogram Information Data check, so only 1 passes.
     */
    private final int cryptogramValue = 1;

    /**
     * Exact length for the Card Processing Requirements check, so only 2 passes.
     */
    private final int cprValue = 2;

    @Override
    public final void execute(Pipeline pipeline, Object context) {
        // Casts the context and hands off to the interface default; a context that is not a
        // FlowContext throws ClassCastException.
        FlowStep.DefaultImpls.execute(this, pipeline, (FlowContext) context);
    }

    @Override
    public final void process(FlowContext payload) {
        GpoResult dataSource = payload.processingData().at_2;
        // The resolver below wraps this result, so a missing result stops the flow here instead of
        // running the checks.
        if (dataSource == null) {
            payload.abort();
            return;
        }

        GpoDataResolver resolver = new GpoDataResolver(dataSource);
        // Issuer Application Data gets no range, so only its other checks apply. GpoFlagStep is
        // last and runs only after every length check before it.
        StepChain then = new StepChain<>().then(new ProcessingFlow())
                .then(new TagLengthCheck(EmvTag.APPLICATION_INTERCHANGE_PROFILE, new IntRange(aflValue, aflValue)))
                .then(new TagLengthCheck(EmvTag.APPLICATION_TRANSACTION_COUNTER_ATC, new IntRange(atcValue, atcValue)))
                .then(new TagLengthCheck(EmvTag.ISSUER_APPLICATION_DATA))
                .then(new TagLengthCheck(EmvTag.CRYPTOGRAM_INFORMATION_DATA, new IntRange(cryptogramValue, cryptogramValue)))
                .then(new TagLengthCheck(EmvTag.CARD_PROCESSING_REQUIREMENTS_CPR, new IntRange(cprValue, cprValue)))
                .then(new GpoFlagStep());
        // The resolver supplies the GpoData that GpoFlagStep later casts its step data to.
        payload.runPipeline(resolver, then);
    }
}
