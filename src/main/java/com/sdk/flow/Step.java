/*
 * A runner call casts the runner to HandlerChain, so the runner must be one. The two-argument
 * handle can then use DefaultImpls.handle, which ignores the chain and calls execute.
 */
package com.sdk.flow;

import com.gardatia.chain.Runner;
import com.sdk.chain.HandlerChain;

/** A step of the CVM selection chains: execute gets the FlowContext. */
public interface Step extends com.s.t.Handler {
    void handle(HandlerChain chain, Object context);

    void execute(FlowContext context);

    @Override
    default void handle(Runner<? super Object> runner, Object context) {
        handle((HandlerChain) runner, context);
    }

    final class DefaultImpls {
        public static void handle(Step step, HandlerChain chain, FlowContext context) {
            step.execute(context);
        }
    }
}
