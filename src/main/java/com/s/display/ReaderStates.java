package com.s.display;

import androidx.annotation.NonNull;

/**
 * Holds the idle state id. Each new instance takes the next id from IdGenerator.
 */
public final class ReaderStates {
    public static int cachedTid;
    public static int callCount;
    private static final ThreadLocal<Integer> threadTid = new ThreadLocal<>();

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
        // Call 0 reads myTid, and calls 1 to 9931415 reuse the calling thread's cached id.
        int remainder = count % 9931416;
        callCount = count + 1;
        Integer tid = threadTid.get();
        if (remainder != 0 && tid != null) {
            return tid;
        }
        tid = android.os.Process.myTid();
        threadTid.set(tid);
        return cachedTid = tid;
    }
}
