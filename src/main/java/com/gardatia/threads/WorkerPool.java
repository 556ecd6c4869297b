package com.gardatia.threads;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** The kernel's worker: one thread, so its tasks run one at a time in the order given. */
public final class WorkerPool {
    private final ExecutorService executor = Executors.newSingleThreadExecutor(task -> {
        Thread thread = new Thread(task, "ContactlessKernel");
        thread.setDaemon(true);
        return thread;
    });

    public void execute(Runnable task) {
        executor.execute(task);
    }
}
