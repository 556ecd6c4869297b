package com.payment.chain;

import com.gardatia.chain.Runner;

/** A handler of the inputs of type T that a chain dispatches. */
public interface Handler<T> extends com.s.t.Handler {
    void dispatch(ChainNode<? super T> chain, T input);

    @Override
    @SuppressWarnings("unchecked")
    default void handle(Runner<? super Object> runner, Object input) {
        dispatch((ChainNode<? super T>) runner, (T) input);
    }
}
