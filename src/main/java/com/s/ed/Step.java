package com.s.ed;

import com.gardatia.chain.Runner;

/** A step of a kernel chain: process gets the execution and proceeds or fails it. */
public interface Step extends com.s.t.Handler {
    void execute(com.s.t.Chain chain, Object context);

    void process(StepContext context);

    @Override
    default void handle(Runner<? super Object> runner, Object context) {
        execute((com.s.t.Chain) runner, context);
    }

    final class DefaultImpls {
        public static void execute(Step step, com.s.t.Chain chain, StepContext context) {
            step.process(context);
        }
    }
}
