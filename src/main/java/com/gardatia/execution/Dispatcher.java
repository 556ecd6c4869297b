package com.gardatia.execution;

import com.gardatia.threads.WorkerPool;

/** Runs the kernel's tasks: on its worker pool, or at once on the caller's thread. */
public final class Dispatcher {
    private final WorkerPool pool;

    public Dispatcher(WorkerPool pool) {
        this.pool = pool;
    }

    public void dispatch(Runnable task, ExecutionMode mode) {
        if (mode == ExecutionMode.ASYNC) {
            pool.execute(task);
        } else {
            task.run();
        }
    }
}
