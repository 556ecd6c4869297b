package com.lorlatec.pipeline;

/** A chain a flow step taking a FlowContext runs in (the one chain, com.payment.chain.Chain). */
public interface Pipeline {
}
