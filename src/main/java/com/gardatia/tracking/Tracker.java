package com.gardatia.tracking;

import com.s.logging.Telemetry;

/** Telemetry under the name the transition messages keep it by. */
public final class Tracker extends Telemetry {
    Tracker(String tag, String component, String version) {
        super(tag, component, version);
    }

    public static Tracker create(String tag, String component, String version) {
        return new Tracker(tag, component, version);
    }
}
