package com.s.jobs;

/**
 * Hands out tasks for a given delay and can be shut down.
 */
public interface JobSource {
    <R> Task<R> getJob(long delay);

    void shutdown();
}
