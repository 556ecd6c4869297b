package com.s.t;

/** Collects handlers in order and builds the chain that runs them. */
public final class ChainBuilder<T> {
    private final com.payment.chain.Chain<T> chain = new com.payment.chain.Chain<>();

    public ChainBuilder<T> add(Handler handler) {
        chain.add(handler);
        return this;
    }

    public Chain build() {
        return chain;
    }
}
