package com.s.pipeline;

/** A chain of com.s.chain handlers, built with add. */
public final class HandlerChain<T> extends com.payment.chain.Chain<T> {
    public HandlerChain<T> add(com.s.chain.Handler handler) {
        super.add(handler);
        return this;
    }
}
