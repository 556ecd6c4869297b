package com.s.ids;

/** The next id, from the same sequence as the kernel's states (StateIdGenerator). */
public final class IdentifierScope {
    private IdentifierScope() {
    }

    public static int current() {
        return com.gardatia.state.StateIdGenerator.next();
    }
}
