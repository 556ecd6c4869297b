/*
 * Contract for running a step sequence: start, advance, cancel, and query completion.
 */
package com.gardatia.chain;

public interface Runner<K> {

    void start(K banana);

    void dispatch(K input);

    void cancel();

    boolean isDone();
}
