/*
 * Routes a Runner's call through process to handle. An implementation's process can delegate to
 * DefaultImpls.process, which passes the state on to handle.
 */
package com.s.chain;

import com.gardatia.chain.Runner;

/** A step working on a ChainState: handle gets the state. */
public interface Step<Data> extends com.s.flow.Link {
    void process(com.s.flow.Chain chain, Object state);

    void handle(ChainState state);

    @Override
    default void handle(Runner<? super Object> runner, Object state) {
        process((com.s.flow.Chain) runner, state);
    }

    final class DefaultImpls {
        public static void process(Step<?> step, com.s.flow.Chain<?> chain, ChainState<?> state) {
            step.handle(state);
        }
    }
}
