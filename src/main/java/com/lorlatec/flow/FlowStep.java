package com.lorlatec.flow;

import com.gardatia.chain.Runner;
import com.lorlatec.pipeline.Pipeline;

/**
 * A step of the D-PAS kernel's flows. It is written in one of two forms: execute(Pipeline, ..)
 * with process(FlowContext), or execute(graph Flow, ..) with process(StepInput); the form a step
 * does not write is never reached.
 */
public interface FlowStep extends com.lorlatec.graph.FlowNode {
    default void execute(Pipeline pipeline, Object context) {
        execute((com.lorlatec.graph.Flow) pipeline, context);
    }

    default void execute(com.lorlatec.graph.Flow flow, Object context) {
        throw new UnsupportedOperationException(getClass().getName());
    }

    default void process(FlowContext<?> context) {
        throw new UnsupportedOperationException(getClass().getName());
    }

    default void process(StepInput<?> input) {
        throw new UnsupportedOperationException(getClass().getName());
    }

    @Override
    default void handle(Runner<? super Object> runner, Object context) {
        execute((Pipeline) runner, context);
    }

    final class DefaultImpls {
        public static void execute(FlowStep step, Pipeline pipeline, FlowContext<?> context) {
            step.process(context);
        }

        public static void execute(FlowStep step, com.lorlatec.graph.Flow flow, StepInput<?> input) {
            step.process(input);
        }
    }
}
