package com.s.logging;

/** Telemetry under the name the runtime's handlers create it by. */
public final class SdkLogger extends Telemetry {
    private SdkLogger(String tag, String component, String version) {
        super(tag, component, version);
    }

    public static SdkLogger create(String tag, String component, String version) {
        return new SdkLogger(tag, component, version);
    }
}
