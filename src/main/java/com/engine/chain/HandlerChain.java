package com.engine.chain;

/** The running chain as a ChainHandler sees it: next passes the input on, abort ends the run. */
public interface HandlerChain {
    void next(Object input);

    void abort();
}
