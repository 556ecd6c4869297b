package com.gardatia.state;

/** The number of transactions run since the SDK was built. */
public final class SessionState {
    private static int transactions;

    private SessionState() {
    }

    public static synchronized void reset() {
        transactions = 0;
    }

    public static synchronized int next() {
        return ++transactions;
    }
}
