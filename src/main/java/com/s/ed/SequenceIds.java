/*
 * Raw Resolver that returns the execution it is given; next keeps a static call counter.
 */
package com.s.ed;

import android.os.Process;

public final class SequenceIds implements Resolver {

    public static int counter = 0;
    public static int cached = 0;

    public SequenceIds() {

    }

    public static int next() {
        // On calls where the counter stands at 0, 7377092 and each further multiple, the process
        // start uptime is read again; every call returns the cached value.
        if (SequenceIds.counter % 7377092 == 0) {
            SequenceIds.cached = (int) Process.getStartUptimeMillis();
        }
        SequenceIds.counter += 1;
        return SequenceIds.cached;
    }

    @Override
    public final Object resolve(final Execution o) {
        return o;
    }
}
