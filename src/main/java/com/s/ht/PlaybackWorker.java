/*
 * Sets up a thread pool of low-priority threads and a TaskRunner delegate that can be replaced.
 * WorkerHolder reaches both the queue and the delegate through package access.
 */
package com.s.ht;

import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class PlaybackWorker implements TaskRunner {

    LinkedBlockingDeque<Runnable> queue = new LinkedBlockingDeque<>();

    private ThreadPoolExecutor executor;
    TaskRunner delegate;

    public PlaybackWorker() {
        // 工作线程使用最低优先级
        ThreadFactory threadFactory = runnable -> {
            Thread thread = new Thread(runnable::run);
            thread.setPriority(Thread.MIN_PRIORITY);
            return thread;
        };

        // The deque has no set bound, so the pool adds threads past its one core thread only when
        // the queue refuses work, and in practice it stays at one thread.
        executor = new ThreadPoolExecutor(
                1, 2,
                60, TimeUnit.SECONDS,
                queue, threadFactory);
        delegate = new DefaultTaskRunner();
    }
}
