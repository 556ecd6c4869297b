package com.s.logging;

/**
 * Identifies the component that reports: SDK tag, component name and SDK version.
 */
public class Telemetry {
    private final String tag;
    private final String component;
    private final String version;

    protected Telemetry(final String tag, final String component, final String version) {
        this.tag = tag;
        this.component = component;
        this.version = version;
    }

    public static Telemetry create(final String tag, final String component, final String version) {
        return new Telemetry(tag, component, version);
    }
}
