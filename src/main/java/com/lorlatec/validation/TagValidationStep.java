package com.lorlatec.validation;

import com.lorlatec.flow.FlowStep;
import com.lorlatec.flow.StepInput;
import com.lorlatec.graph.Flow;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;

import kotlin.ranges.IntRange;

/** A data object's length checked against a range (any but zero by default): onMatch or onMismatch decides how the flow goes on. */
public abstract class TagValidationStep<T> implements FlowStep {
    private final IntRange range;

    /** The form callers with default arguments use: bit 1 of defaults drops the range. */
    protected TagValidationStep(IntRange range, Object unused, int defaults) {
        this.range = (defaults & 1) != 0 ? null : range;
    }

    public abstract Tlv findTag(StepInput<T> input);

    public abstract void onMatch(Tlv tlv, StepInput<T> input);

    public abstract void onMismatch(Tlv tlv, StepInput<T> input);

    public abstract String getName();

    @Override
    public void execute(Flow flow, Object context) {
        FlowStep.DefaultImpls.execute(this, flow, (StepInput<?>) context);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void process(StepInput<?> input) {
        StepInput<T> step = (StepInput<T>) input;
        Tlv tlv = findTag(step);
        if (range == null ? tlv.getLength() > 0 : range.contains(tlv.getLength())) onMatch(tlv, step);
        else onMismatch(tlv, step);
    }
}
