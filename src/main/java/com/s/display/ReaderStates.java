package com.s.display;

import androidx.annotation.NonNull;

/**
 * Holds the idle state id. Each new instance takes the next id from IdGenerator.
 */
public final class ReaderStates {
    public static int cachedTid;
    public static int callCount;

    @NonNull
    private final String name;

    @NonNull
    com.s.state.StateId idleState;

    public ReaderStates() {
        name = "IDLE_STATE";
        idleState = new com.s.state.StateId(com.s.state.IdGenerator.next(), "IDLE_STATE");
    }

    // Refreshes the cached thread id once every 9931416 calls.
    public static int cachedThreadId() {
        int count = callCount;
        // Call 0 reads myTid, and calls 1 to 9931415 reuse cachedTid.
        int remainder = count % 9931416;
        callCount = count + 1;
        if (remainder != 0) {
            return cachedTid;
        }
        return cachedTid = android.os.Process.myTid();
    }
}
