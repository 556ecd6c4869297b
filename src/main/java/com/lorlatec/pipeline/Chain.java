package com.lorlatec.pipeline;

/** The running chain as a pipeline Step sees it. */
public interface Chain<K> {
    /** Hands input to the next step. */
    void proceed(K input);

    /** Ends the run: later steps are not called. */
    void abort();
}
