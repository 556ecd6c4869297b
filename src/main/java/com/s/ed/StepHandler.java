/*
 * Chain Handler over Executions. DefaultImpls.dispatch ignores the chain node and just calls
 * handle with the execution.
 */
package com.s.ed;

public interface StepHandler<Data> extends com.payment.chain.Handler<Execution<Data>> {
    void handle(Execution<Data> execution);

    final class DefaultImpls {
        public static <Data> void dispatch(StepHandler<Data> handler, final com.payment.chain.ChainNode<? super Execution<Data>> chain, final Execution<Data> execution) {
            handler.handle(execution);
        }
    }
}
