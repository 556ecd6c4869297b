/*
 * Accumulates elapsed nanoseconds over start and stop pairs until reset, and reports the total in
 * whole milliseconds.
 */
package com.s.timing;

public final class NanoStopwatch implements Stopwatch
{
    private long elapsedNanos;
    private long startNanos;
    private final int nanosPerMilli;

    public NanoStopwatch() {
        nanosPerMilli = 1000000;
    }

    @Override
    public final long getElapsedMillis() {
        // Integer division truncates, so 2,999,999 ns reads as 2 ms.
        return this.elapsedNanos / this.nanosPerMilli;
    }

    @Override
    public final void reset() {
        this.elapsedNanos = 0L;
        this.startNanos = 0L;
    }

    @Override
    public final void start() {
        // Calling start again before stop restarts the interval and drops the time since the
        // earlier start.
        this.startNanos = System.nanoTime();
    }

    @Override
    public final void stop() {
        // A stop without a start, or a second stop, adds nothing because startNanos has already
        // been reset to 0.
        if (this.startNanos > 0L) {
            this.elapsedNanos += System.nanoTime() - this.startNanos;
            this.startNanos = 0L;
        }
    }
}
