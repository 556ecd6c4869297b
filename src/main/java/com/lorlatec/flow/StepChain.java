package com.lorlatec.flow;

/** The steps a flow step runs as a pipeline, built with then. */
public final class StepChain<T> extends com.payment.chain.Chain<T> {
    public StepChain<T> then(com.s.t.Handler step) {
        add(step);
        return this;
    }
}
