package com.s.pipeline;

/** A pre-processing or selection step: execute gets the execution and proceeds or finishes it. */
public interface PipelineStep extends com.s.chain.Handler {
    void execute(PipelineContext context);

    final class DefaultImpls {
        public static void handle(PipelineStep step, com.s.chain.Chain chain, PipelineContext context) {
            step.execute(context);
        }
    }
}
