/*
 * Defines entry-point steps: the Runner-based handle casts the runner to Link and calls the Link
 * form, whose usual body, Defaults.handle, runs execute with the context.
 */
package com.galvevik.chain;

import com.galvevik.pipeline.Link;
import com.gardatia.chain.Runner;

/** A step of the entry point's chains. */
public interface Step extends com.galvevik.pipeline.Handler {
    void handle(Link next, Object context);

    void execute(StepContext context);

    @Override
    default void handle(Runner<? super Object> runner, Object context) {
        handle((Link) runner, context);
    }

    final class Defaults {
        public static void handle(Step step, Link next, StepContext context) {
            // next is ignored, so moving the chain on is left to execute.
            step.execute(context);
        }
    }
}
