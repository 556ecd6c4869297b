package com.sdk.state;

/** A chain a com.sdk.flow.ProcessingStep runs in (the one chain, com.payment.chain.Chain). */
public interface StepState {
}
