/*
 * One static atomic counter serves all callers: the first id is 1, and concurrent calls get
 * distinct ids.
 */
package com.gardatia.state;

import java.util.concurrent.atomic.AtomicInteger;

/** Hands out state ids, each once. */
public final class StateIdGenerator {
    private static final AtomicInteger last = new AtomicInteger();

    private StateIdGenerator() {
    }

    public static int next() {
        return last.incrementAndGet();
    }
}
