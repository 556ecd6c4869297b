/*
 * Guards the processing phase on a recorded selection, then runs ProcessingInitStep and
 * ProcessingFinishStep as a nested chain whose state comes from a ProcessingStateResolver.
 */
package com.s.av;

import com.s.bd.ProcessingStateResolver;
import com.s.ed.FailureHandler;
import com.s.ed.Resolver;
import com.s.ed.Step;
import com.s.ed.StepContext;

public final class ProcessingStep implements Step {
    private final Resolver<com.s.bd.ProcessingState> resolver;

    private ProcessingStep(Resolver<com.s.bd.ProcessingState> resolver) {
        this.resolver = resolver;
    }

    @Override
    public final void execute(com.s.t.Chain chain, Object obj) {
        Step.DefaultImpls.execute(this, chain, (StepContext) obj);
    }

    public ProcessingStep() {
        this((Resolver) new ProcessingStateResolver());
    }

    @Override
    public final void process(StepContext context) {
        // Without a selection the step fails at once and the nested chain is never built; neither
        // branch calls proceed itself.
        if (context.transactionData().selection == null) {
            FailureHandler.DefaultImpls.fail((FailureHandler) context, 0, null, false, 7);
            return;
        }
        com.s.ed.StepChain chain = new com.s.ed.StepChain<>().add((com.s.t.Handler) new com.s.ba.ProcessingInitStep())
                .add((com.s.t.Handler) new com.s.bc.ProcessingFinishStep());
        context.runNested(this.resolver, (com.s.t.Chain) chain);
    }
}
