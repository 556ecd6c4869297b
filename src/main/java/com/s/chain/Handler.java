package com.s.chain;

import com.gardatia.chain.Runner;

/** A handler that passes its input on with chain.proceed or ends the run with chain.stop. */
public interface Handler extends com.s.t.Handler {
    void handle(Chain chain, Object input);

    @Override
    default void handle(Runner<? super Object> runner, Object input) {
        handle((Chain) runner, input);
    }
}
