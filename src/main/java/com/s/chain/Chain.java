package com.s.chain;

/** The running chain as handlers see it. */
public interface Chain {
    /** Hands the input to the next handler. */
    void proceed(Object input);

    /** Ends the run: later handlers are not called. */
    void stop();
}
