package com.s.state;

/** The next id, from the same sequence as the kernel's states (StateIdGenerator). */
public final class IdGenerator {
    private IdGenerator() {
    }

    public static int next() {
        return com.gardatia.state.StateIdGenerator.next();
    }
}
