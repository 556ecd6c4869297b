package com.s.fi;

/**
 * Passes only when the constructor byte is exactly 4.
 */
public final class Value4Assessment implements com.s.gi.Assessment {

    private final com.s.logging.Telemetry tracker = com.s.logging.Telemetry.create("ContactlessReaderSdk::core", getClass().getSimpleName(), "3.0.6");

    private final byte value;

    @Override
    public final Object performAssessment() {
        return isValid();
    }

    public Value4Assessment(byte value) {
        this.value = value;
    }

    private Boolean isValid() {
        if (value != 4) {
            return false;
        }

        return true;
    }
}
