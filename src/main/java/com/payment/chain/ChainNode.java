package com.payment.chain;

/** A chain as the steps it runs see it. */
public interface ChainNode<T> extends com.gardatia.chain.Runner<T> {
}
