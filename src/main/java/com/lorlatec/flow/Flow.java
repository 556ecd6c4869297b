package com.lorlatec.flow;

/** A chain an engine step runs in (the one chain, com.payment.chain.Chain). */
public interface Flow {
}
