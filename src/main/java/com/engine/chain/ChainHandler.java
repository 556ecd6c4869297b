/*
 * Lets a handler take the running chain as a HandlerChain: the Runner-based handle casts its
 * runner and forwards it.
 */
package com.engine.chain;

import com.gardatia.chain.Runner;

public interface ChainHandler extends com.s.t.Handler {
    void handle(HandlerChain chain, Object input);

    @Override
    default void handle(Runner<? super Object> runner, Object input) {
        handle((HandlerChain) runner, input);
    }
}
