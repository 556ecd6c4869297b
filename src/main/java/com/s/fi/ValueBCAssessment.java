package com.s.fi;

public final class ValueBCAssessment implements com.s.gi.Assessment {

    private com.s.logging.Telemetry tracker = com.s.logging.Telemetry.create("ContactlessReaderSdk::core", getClass().getSimpleName(), "3.0.6");

    private byte value;

    @Override
    public final Object performAssessment() {
        return isValid();
    }

    public ValueBCAssessment(byte value) {
        this.value = value;
    }

    private Boolean isValid() {
        // The cast makes 0xbc the signed byte -68. Without it, the int 188 could never equal a
        // byte.
        if (value != (byte) 0xbc) {
            return false;
        }

        return true;
    }
}
