package com.lorlatec.engine;

import com.gardatia.chain.Runner;

/**
 * A step of the D-PAS kernel, written in one of two forms: run(Flow, ..) with
 * execute(FlowContext), or execute(chain Chain, ..) with process(TransactionContext); the form a
 * step does not write is never reached.
 */
public interface Step extends com.lorlatec.flow.FlowStep, com.lorlatec.chain.ChainNode {
    default void run(com.lorlatec.flow.Flow flow, Object context) {
        execute((com.lorlatec.chain.Chain) flow, context);
    }

    default void execute(FlowContext<?> context) {
        throw new UnsupportedOperationException(getClass().getName());
    }

    default void execute(com.lorlatec.chain.Chain chain, Object context) {
        throw new UnsupportedOperationException(getClass().getName());
    }

    default void process(TransactionContext<?> context) {
        throw new UnsupportedOperationException(getClass().getName());
    }

    @Override
    default void handle(Runner<? super Object> runner, Object context) {
        run((com.lorlatec.flow.Flow) runner, context);
    }

    final class DefaultImpls {
        public static void run(Step step, com.lorlatec.flow.Flow flow, FlowContext<?> context) {
            step.execute(context);
        }

        public static void execute(Step step, com.lorlatec.chain.Chain chain, TransactionContext<?> context) {
            step.process(context);
        }
    }
}
