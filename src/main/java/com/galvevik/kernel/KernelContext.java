package com.galvevik.kernel;

import com.galvevik.chain.StepChain;

/**
 * The transaction as the entry point and the kernel it dispatches to see it: an Execution of the
 * transaction's chains.
 */
public interface KernelContext extends com.s.ec.TransactionContext, com.s.ec.KernelConfiguration,
        com.galvevik.chain.StepContext, com.galvevik.chain.FailableContext {
    /** Runs chain; its outcomes and requests go to callbacks. */
    void runChain(StepChain chain, KernelCallbacks callbacks);

    /** Runs chain with the transaction's own callbacks. */
    void runChainWithoutCallbacks(StepChain chain);

    @Override
    KernelCallbacks getCallbacks();

    /** Stops what runs now, before the entry point starts again. */
    void prepareRetry();
}
