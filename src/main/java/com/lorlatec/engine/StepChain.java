package com.lorlatec.engine;

/** The steps an engine step branches into, built with add. */
public final class StepChain extends com.payment.chain.Chain<Object> {
    @Override
    public StepChain add(com.s.t.Handler step) {
        super.add(step);
        return this;
    }
}
