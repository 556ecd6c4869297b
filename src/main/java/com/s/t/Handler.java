package com.s.t;

/**
 * One link of a chain: every step and handler type of the kernels is one of these, so any of
 * them can be added to any chain. The chain runner is com.gardatia.chain.StepChain.
 */
public interface Handler extends com.gardatia.chain.Step<Object> {
}
