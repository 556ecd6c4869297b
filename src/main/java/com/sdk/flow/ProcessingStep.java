package com.sdk.flow;

import com.gardatia.chain.Runner;
import com.sdk.state.StepState;

/**
 * A step that talks to the card through its StepContext (application selection), or one of the
 * CVM chain that works on its TransactionContext; the form a step does not write is never reached.
 */
public interface ProcessingStep extends com.s.t.Handler {
    default void execute(StepContext context) {
        throw new UnsupportedOperationException(getClass().getName());
    }

    default void handle(StepState state, Object context) {
        execute((StepContext) context);
    }

    default void process(TransactionContext context) {
        throw new UnsupportedOperationException(getClass().getName());
    }

    @Override
    default void handle(Runner<? super Object> runner, Object context) {
        handle((StepState) runner, context);
    }

    final class DefaultImpls {
        public static void handle(ProcessingStep step, StepState state, TransactionContext context) {
            step.process(context);
        }
    }
}
