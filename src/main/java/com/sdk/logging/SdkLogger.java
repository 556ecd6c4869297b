package com.sdk.logging;

/** Telemetry under the name the kernel checks create it by. */
public final class SdkLogger extends com.s.logging.Telemetry {
    private SdkLogger(String tag, String component, String version) {
        super(tag, component, version);
    }

    public static SdkLogger create(String tag, String component, String version) {
        return new SdkLogger(tag, component, version);
    }
}
