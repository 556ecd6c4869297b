package com.s.fi;

/**
 * Passes only when the constructor byte is exactly 5.
 */
public final class Value5Assessment implements com.s.gi.Assessment {

    private com.s.logging.Telemetry tracker = com.s.logging.Telemetry.create("ContactlessReaderSdk::core", getClass().getSimpleName(), "3.0.6");

    private byte value;

    @Override
    public final Object performAssessment() {
        return isValid();
    }

    public Value5Assessment(byte value) {
        this.value = value;
    }

    private Boolean isValid() {
        if (value != 5) {
            return false;
        }

        return true;
    }
}
