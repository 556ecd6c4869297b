package com.lorlatec.graph;

/** A chain a flow step taking a StepInput runs in (the one chain, com.payment.chain.Chain). */
public interface Flow {
}
