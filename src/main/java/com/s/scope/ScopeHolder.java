package com.s.scope;

import kotlinx.coroutines.CoroutineScope;

public final class ScopeHolder {
    public static int counter;
    public static int cachedCpuTime;

    /**
     * Defaults for all three arguments. One DefaultDispatcherScope backs every view, so
     * scope, dispatcher and connect share an object.
     */
    private final DefaultDispatcherScope defaultScope = new DefaultDispatcherScope();
    private final CoroutineScope coroutineScope = (CoroutineScope) this.defaultScope;
    private final DispatcherProvider dispatcherProvider = (DispatcherProvider) this.defaultScope;
    private Connectable connectable = (Connectable) this.defaultScope;

    public final CoroutineScope scope() {
        return this.coroutineScope;
    }

    public final DispatcherProvider dispatcherProvider() {
        return this.dispatcherProvider;
    }

    public final void connect() {
        this.connectable.connect();
    }

    /**
     * Cancels every coroutine of the shared scope; connect() gives it a fresh job again.
     */
    public final void release() {
        this.defaultScope.cancelJobs();
    }

    // Refreshes the cached CPU time once every 9544250 calls.
    public static int cpuTime() {
        int i = counter;
        // Call 0 reads fresh CPU time, then every 9544250th call; milliseconds are cast to int.
        int remainder = i % 9544250;
        counter = i + 1;
        if (remainder != 0) {
            return cachedCpuTime;
        }
        return cachedCpuTime = (int) android.os.Process.getElapsedCpuTime();
    }
}
