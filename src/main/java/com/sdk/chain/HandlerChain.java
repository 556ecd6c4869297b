package com.sdk.chain;

/** A chain a com.sdk.flow.Step runs in (the one chain, com.payment.chain.Chain). */
public interface HandlerChain {
}
