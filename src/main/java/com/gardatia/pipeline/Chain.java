package com.gardatia.pipeline;

/** A chain a ProcessStep runs in (the one chain, com.payment.chain.Chain). */
public interface Chain {
}
