package com.s.jobs;

/**
 * Hands out tasks for a given delay and can be released.
 */
public interface JobSource {
    <R> Task<R> createJob(long delay);

    void release();
}
