package com.payment.dispatch;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/** Runs a transaction's card work off the caller: tasks on its executor, delayed ones after their delay. */
public final class Dispatcher {
    private final Executor executor;
    private final ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor(Dispatcher::daemon);

    public Dispatcher(Executor executor) {
        this.executor = executor;
    }

    public Dispatcher() {
        this(Executors.newSingleThreadExecutor(Dispatcher::daemon));
    }

    private static Thread daemon(Runnable runnable) {
        Thread thread = new Thread(runnable, "card-dispatcher");
        thread.setDaemon(true);
        return thread;
    }

    public void submit(Runnable task) {
        executor.execute(task);
    }

    public Future<?> schedule(long delayMillis, Runnable task) {
        return timer.schedule(() -> executor.execute(task), delayMillis, TimeUnit.MILLISECONDS);
    }

    /** Drops delayed tasks and stops the executor, if it is one this dispatcher can stop. */
    public void shutdown() {
        timer.shutdownNow();
        if (executor instanceof java.util.concurrent.ExecutorService) {
            ((java.util.concurrent.ExecutorService) executor).shutdownNow();
        }
    }
}
