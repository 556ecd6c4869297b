package com.gardatia.step;

/** The steps a card data or feature step runs, built with then. */
public final class ChainBuilder extends com.payment.chain.Chain<Object> {
    public ChainBuilder then(com.s.t.Handler step) {
        add(step);
        return this;
    }
}
