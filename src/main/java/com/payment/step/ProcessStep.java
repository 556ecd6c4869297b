package com.payment.step;

import com.gardatia.chain.Runner;

/** A step of a card-data check flow. */
public interface ProcessStep extends com.s.t.Handler {
    void execute(StepContext<?> context);

    @Override
    default void handle(Runner<? super Object> runner, Object context) {
        execute((StepContext<?>) context);
    }
}
