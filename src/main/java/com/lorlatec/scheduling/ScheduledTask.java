package com.lorlatec.scheduling;

import java.util.concurrent.Future;

/** An action scheduled to run later; cancel keeps it from running. */
public final class ScheduledTask<T> {
    private final Future<?> future;

    public ScheduledTask(Future<?> future) {
        this.future = future;
    }

    public void cancel() {
        future.cancel(false);
    }
}
