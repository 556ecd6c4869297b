package com.s.chain;

/** The steps a com.s.chain.Step runs nested, built with add. */
public final class ChainBuilder extends com.payment.chain.Chain<Object> {
    @Override
    public ChainBuilder add(com.s.t.Handler step) {
        super.add(step);
        return this;
    }
}
