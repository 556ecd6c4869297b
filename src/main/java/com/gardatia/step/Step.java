package com.gardatia.step;

import com.gardatia.chain.Runner;

/** A step of the card data and feature checks: handle hands it its StepContext. */
public interface Step<T> extends com.s.t.Handler {
    void handle(com.gardatia.chain.Chain chain, Object context);

    void process(StepContext context);

    @Override
    default void handle(Runner<? super Object> runner, Object context) {
        handle((com.gardatia.chain.Chain) runner, context);
    }

    final class DefaultImpls {
        public static void handle(Step<?> step, com.gardatia.chain.Chain chain, StepContext context) {
            step.process(context);
        }
    }
}
