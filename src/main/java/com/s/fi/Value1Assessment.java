package com.s.fi;

/**
 * Passes only when the constructor byte is exactly 1.
 */
public final class Value1Assessment implements com.s.gi.Assessment {

    private com.s.logging.Telemetry telemetry = com.s.logging.Telemetry.create("ContactlessReaderSdk::core", getClass().getSimpleName(), "3.0.6");

    private byte value;

    @Override
    public final Object performAssessment() {
        return isValid();
    }

    public Value1Assessment(byte value) {
        this.value = value;
    }

    private Boolean isValid() {
        if (value != 1) {
            return false;
        }

        return true;
    }
}
