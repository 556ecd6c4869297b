/*
 * One chain stage; it continues the run by calling the runner's dispatch.
 */
package com.gardatia.chain;

public interface Step<K> {
    void handle(Runner<? super K> chain, K input);
}
