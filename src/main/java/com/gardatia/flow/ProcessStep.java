package com.gardatia.flow;

import com.gardatia.chain.Runner;

/** A step of terminal action analysis and the terminal sequence: evaluate gets the ProcessContext. */
public interface ProcessStep extends com.s.t.Handler {
    void handle(com.gardatia.pipeline.Chain chain, Object context);

    void evaluate(ProcessContext context);

    @Override
    default void handle(Runner<? super Object> runner, Object context) {
        handle((com.gardatia.pipeline.Chain) runner, context);
    }

    final class Defaults {
        public static void dispatch(ProcessStep step, com.gardatia.pipeline.Chain chain, ProcessContext context) {
            step.evaluate(context);
        }
    }
}
