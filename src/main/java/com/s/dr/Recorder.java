/*
 * Combines a process id cache shared through static fields with per-instance buffer, config and
 * marker list, plus an enabled flag set through Toggleable.
 */
package com.s.dr;

import java.util.ArrayList;
import java.util.List;

public final class Recorder implements Toggleable {
    public static int cachedPid;
    public static int callCount;
    private boolean enabled;
    private final Buffer buffer;
    private final Config config;
    private final List<Marker> markers;

    public Recorder() {
        this.buffer = new Buffer();
        this.config = new Config();
        this.markers = new ArrayList<Marker>();
    }

    @Override
    public void setEnabled(final boolean enabled) {
        this.enabled = enabled;
    }

    // Refreshes the cached process id only once every 8306139 calls.
    public static int getCachedPid() {
        // The first call sees count 0, so its remainder of 0 fetches the pid. Calls 2 through
        // 8306139 return the cached value, and call 8306140 fetches again.
        final int count = callCount;
        final int remainder = count % 8306139;
        callCount = count + 1;
        if (remainder != 0) {
            return cachedPid;
        }
        return cachedPid = android.os.Process.myPid();
    }

    /**
     * An inner, non-static class, so each Buffer belongs to its enclosing Recorder.
     */
    public final class Buffer {
        private final List<String> names;
        private final StringBuilder text;
        private final List<? super Object> values;

        public Buffer() {
            this.names = new ArrayList<String>();
            this.text = new StringBuilder();
            this.values = new ArrayList<Object>();
        }
    }
}
