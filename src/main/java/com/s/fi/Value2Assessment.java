package com.s.fi;

/**
 * Passes only when the constructor byte is exactly 2.
 */
public final class Value2Assessment implements com.s.gi.Assessment {

    private com.s.logging.Telemetry tracker = com.s.logging.Telemetry.create("ContactlessReaderSdk::core", getClass().getSimpleName(), "3.0.6");

    private byte value;

    @Override
    public final Object performAssessment() {
        return isValid();
    }

    public Value2Assessment(byte value) {
        this.value = value;
    }

    private Boolean isValid() {
        if (value != 2) {
            return false;
        }

        return true;
    }
}
