package com.galvevik.chain;

/** An entry point chain, built with then. */
public final class StepChain extends com.payment.chain.Chain<Object> {
    public StepChain then(com.galvevik.pipeline.Handler handler) {
        add(handler);
        return this;
    }
}
