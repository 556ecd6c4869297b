package com.s.fi;

public final class HexPrefixAssessment implements com.s.gi.Assessment {

    private com.s.logging.Telemetry tracker = com.s.logging.Telemetry.create("ContactlessReaderSdk::core", getClass().getSimpleName(), "3.0.6");

    private final byte[] first;
    private final byte[] second;

    @Override
    public final Object performAssessment() {
        return isValid();
    }

    public HexPrefixAssessment(byte[] first, byte[] second) {
        this.first = first;
        this.second = second;
    }

    private Boolean isValid() {
        String fBytes = com.s.util.HexBytes.wrap(first).toHex();

        String sBytes = com.s.util.HexBytes.wrap(second).toHex();

        // Both values are compared up to the first 'F' of the first value
        int fIndex = fBytes.indexOf('F') >= 0 ? fBytes.indexOf('F') : fBytes.length();
        // For example, if first's hex is 5412FF, second must start with 5412, ignoring case.
        String requiredFBytes = fBytes.substring(0, fIndex);

        // No exception is caught here, so a second value whose hex is shorter than the prefix
        // throws StringIndexOutOfBoundsException.
        String requiredSBytes = sBytes.substring(0, fIndex);

        return requiredFBytes.equalsIgnoreCase(requiredSBytes);
    }
}
