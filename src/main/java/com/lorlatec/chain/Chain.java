package com.lorlatec.chain;

/** A chain a transaction step runs in (the one chain, com.payment.chain.Chain). */
public interface Chain {
}
