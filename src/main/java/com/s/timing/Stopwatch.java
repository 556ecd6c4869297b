/*
 * Declares a timer that starts, stops, resets and reports elapsed milliseconds.
 */
package com.s.timing;

public interface Stopwatch
{
    void reset();

    void start();

    long getElapsedMillis();

    void stop();
}
