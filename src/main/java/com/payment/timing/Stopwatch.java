package com.payment.timing;

import com.s.timing.NanoStopwatch;

/** A clock that adds up the time between start and stop; reset sets it back to zero. */
public final class Stopwatch implements Clock, com.s.timing.Stopwatch {
    private final NanoStopwatch watch = new NanoStopwatch();
    private boolean running;

    @Override
    public void start() {
        watch.start();
        running = true;
    }

    @Override
    public void stop() {
        watch.stop();
        running = false;
    }

    @Override
    public void reset() {
        watch.reset();
        running = false;
    }

    /** The time added up so far, the interval still running included. */
    @Override
    public long getElapsedMillis() {
        if (running) {
            watch.stop();
            watch.start();
        }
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
