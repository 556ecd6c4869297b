package com.lorlatec.processing;

import com.s.ed.ConstantResolver;
import com.lorlatec.engine.FlowContext;
import com.s.ed.Resolver;
import com.lorlatec.engine.Step;
import com.lorlatec.engine.StepChain;
import com.lorlatec.flow.Flow;
import com.lorlatec.flow.FlowStep;
import com.lorlatec.processingdata.ProcessingInput;
import com.lorlatec.gpooutcome.GpoErrorCheckStep;
import com.lorlatec.gpooutcome.SuccessCheckStep;

/**
 * Branches into a chain of two steps with a resolver that returns a fixed value
 * taken from the input data.
 */
public final class ProcessingFlow implements Step {
    @Override
    public final void run(Flow flow, Object context) {
        Step.DefaultImpls.run(this, flow, (FlowContext) context);
    }

    /**
     * Build chain of steps: doesn't depend on input parameter.
     */
    @Override
    public final void execute(FlowContext context) {

        // The branch value is taken from ProcessingInput.value once per execute, and a new
        // resolver and chain are built each time.
        ConstantResolver resolver = new ConstantResolver(((ProcessingInput) context.getData()).value);
        // SuccessCheckStep is added before OutcomeStep.
        StepChain steps = new StepChain()
                .add((FlowStep) new SuccessCheckStep())
                .add((FlowStep) new GpoErrorCheckStep());
        context.branch((Resolver) resolver, (Flow) steps);
    }
}
