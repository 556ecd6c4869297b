package com.s.ed;

/** The chain a kernel setup installs, built with add. */
public class StepChain<T> extends com.payment.chain.Chain<T> {
    @Override
    public StepChain<T> add(com.s.t.Handler handler) {
        super.add(handler);
        return this;
    }
}
