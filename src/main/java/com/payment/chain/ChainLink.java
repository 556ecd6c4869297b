package com.payment.chain;

/** A chain being built: then appends a handler. */
public interface ChainLink<T> {
    ChainLink<T> then(Handler<T> handler);

    ChainNode<T> self();
}
