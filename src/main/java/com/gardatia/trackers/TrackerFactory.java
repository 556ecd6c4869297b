package com.gardatia.trackers;

import com.gardatia.tracking.Tracker;

/** A tracker tagged with the object's simple class name, as TracerFactory makes tracers. */
public final class TrackerFactory {
    private TrackerFactory() {
    }

    public static Tracker create(Object object) {
        return Tracker.create("DarkMatter", object.getClass().getSimpleName(), "1.0");
    }
}
