/*
 * Supplies tasks for a delay and can be shut down; DefaultImpls.getJob sets the delay to 0 when
 * bit 0 of mask is set and throws on any non-null handler.
 */
package com.s.jobs;

public interface JobProvider {
    <R> Task<R> getJob(long delay);

    void shutdown();

    public static final class DefaultImpls {
        public static Task getJob(JobProvider provider, long delay, int mask, Object handler) {
            if (handler == null) {
                if ((mask & 1) != 0) {
                    delay = 0;
                }
                return provider.getJob(delay);
            }
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getJob");
        }
    }
}
