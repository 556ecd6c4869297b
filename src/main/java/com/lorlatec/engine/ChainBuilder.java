package com.lorlatec.engine;

/** The steps a transaction step runs, built with add. */
public final class ChainBuilder extends com.payment.chain.Chain<Object> {
    @Override
    public ChainBuilder add(com.s.t.Handler step) {
        super.add(step);
        return this;
    }
}
