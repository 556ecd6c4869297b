package com.sdk.flow;

/** The steps a CVM selection step switches to, built with add. */
public final class ChainBuilder extends com.payment.chain.Chain<Object> {
    @Override
    public ChainBuilder add(com.s.t.Handler step) {
        super.add(step);
        return this;
    }
}
