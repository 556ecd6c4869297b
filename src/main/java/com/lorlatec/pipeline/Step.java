package com.lorlatec.pipeline;

import com.gardatia.chain.Runner;

/** A step that hands its input on with chain.proceed or ends the run with chain.abort. */
public interface Step<K> extends com.s.t.Handler {
    void execute(Chain<? super K> chain, K input);

    @Override
    @SuppressWarnings("unchecked")
    default void handle(Runner<? super Object> runner, Object input) {
        execute((Chain<? super K>) runner, (K) input);
    }
}
