package com.gardatia.logging;

import com.s.logging.Telemetry;

/** Telemetry under the name the gardatia parsers create it by. */
public final class Logger extends Telemetry {
    private Logger(String tag, String component, String version) {
        super(tag, component, version);
    }

    public static Logger create(String tag, String component, String version) {
        return new Logger(tag, component, version);
    }
}
