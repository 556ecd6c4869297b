package com.payment.timing;

import com.s.timing.NanoStopwatch;

/** A clock that adds up the time between start and stop; reset sets it back to zero. */
public final class Stopwatch implements Clock, com.s.timing.Stopwatch {
    private final NanoStopwatch watch = new NanoStopwatch();

    @Override
    public void start() {
        watch.start();
    }

    @Override
    public void stop() {
        watch.stop();
    }

    @Override
    public void reset() {
        watch.reset();
    }

    @Override
    public long getElapsedMillis() {
        return watch.getElapsedMillis();
    }

    @Override
    public long getElapsed() {
        return getElapsedMillis();
    }

    /** The elapsed time now, kept as the moment something happened. */
    public long snapshot() {
        return getElapsed();
    }
}
