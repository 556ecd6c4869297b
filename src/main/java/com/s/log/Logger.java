package com.s.log;

/** The reporting component (com.s.logging.Telemetry) under the name the certificates call it by. */
public final class Logger extends com.s.logging.Telemetry {
    private Logger(String tag, String component, String version) {
        super(tag, component, version);
    }

    public static Logger create(String tag, String component, String version) {
        return new Logger(tag, component, version);
    }
}
