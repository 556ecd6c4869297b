/*
 * A single-constant enum whose shared, mutable start time is checked against a duration by
 * hasElapsed.
 */
package com.s.util;

public enum Timeout {
    TIMEOUT;

    public long startedAt;

    private Timeout() {
    }

    public final boolean hasElapsed(long duration) {
        return System.currentTimeMillis() - this.startedAt > duration;
    }
}
