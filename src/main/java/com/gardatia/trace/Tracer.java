package com.gardatia.trace;

import com.s.logging.Telemetry;

/** Telemetry under the name the state machine pieces create it by. */
public final class Tracer extends Telemetry {
    private Tracer(String tag, String component, String version) {
        super(tag, component, version);
    }

    public static Tracer create(String tag, String component, String version) {
        return new Tracer(tag, component, version);
    }
}
