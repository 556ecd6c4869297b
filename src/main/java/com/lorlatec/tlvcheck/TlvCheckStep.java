package com.lorlatec.tlvcheck;

import com.lorlatec.flow.FlowContext;
import com.lorlatec.flow.FlowStep;
import com.lorlatec.flow.OutcomeHandler;
import com.lorlatec.pipeline.Pipeline;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;

import kotlin.ranges.IntRange;

/**
 * A check of one data object: it passes when it is there with a length in range (any but zero by
 * default) and, if there is one, the validator accepts it. onPassed proceeds and onFailed ends
 * the application, unless a step says otherwise.
 */
public abstract class TlvCheckStep<T> implements FlowStep {
    private final IntRange range;
    private final com.s.dq.Validator<Tlv> validator;

    /** The form callers with default arguments use: bit 1 of defaults drops the range, bit 2 the validator. */
    protected TlvCheckStep(IntRange range, com.s.dq.Validator<Tlv> validator, int defaults) {
        this.range = (defaults & 1) != 0 ? null : range;
        this.validator = (defaults & 2) != 0 ? null : validator;
    }

    public abstract Tlv getTlv(FlowContext<T> context);

    public abstract String getName();

    public void onPassed(Tlv tlv, FlowContext<T> context) {
        context.proceed();
    }

    public void onFailed(Tlv tlv, FlowContext<T> context) {
        OutcomeHandler.DefaultImpls.endApplication(context, 0, null, false, 7);
    }

    @Override
    public void execute(Pipeline pipeline, Object context) {
        FlowStep.DefaultImpls.execute(this, pipeline, (FlowContext<?>) context);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void process(FlowContext<?> context) {
        FlowContext<T> flow = (FlowContext<T>) context;
        Tlv tlv = getTlv(flow);
        boolean passes = tlv != null && tlv.getContent() != null
                && (range == null ? tlv.getLength() > 0 : range.contains(tlv.getLength()))
                && (validator == null || validator.validate(tlv));
        if (passes) onPassed(tlv, flow);
        else onFailed(tlv, flow);
    }
}
