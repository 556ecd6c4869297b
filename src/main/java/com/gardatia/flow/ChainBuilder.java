package com.gardatia.flow;

/** The steps a ProcessStep runs, built with add. */
public final class ChainBuilder extends com.payment.chain.Chain<Object> {
    @Override
    public ChainBuilder add(com.s.t.Handler step) {
        super.add(step);
        return this;
    }
}
