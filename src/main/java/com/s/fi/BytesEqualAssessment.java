package com.s.fi;

import java.util.Arrays;

public final class BytesEqualAssessment implements com.s.gi.Assessment {

    private final com.s.logging.Telemetry telemetry = com.s.logging.Telemetry.create("ContactlessReaderSdk::core", getClass().getSimpleName(), "3.0.6");

    private final byte[] first;
    private final byte[] second;

    @Override
    public final Object performAssessment() {
        return isValid();
    }

    public BytesEqualAssessment(byte[] first, byte[] second) {
        this.first = first;
        this.second = second;
    }

    private Boolean isValid() {
        com.s.util.HexBytes.wrap(first).toHex();

        com.s.util.HexBytes.wrap(second).toHex();

        // Lengths and contents must match. Two nulls pass, and one null fails.
        if (!Arrays.equals(first, second)) {
            return false;
        }

        return true;
    }

    public static int sampleCounter;
    public static int lastSample;

    // Refreshes the cached free-memory value once every 8957896 calls
    public static int nextMemorySample() {
        // The first call samples free memory, and after that every 8957896th call does, e.g. calls
        // 1 and 8957897.
        int sample = sampleCounter % 8957896;
        sampleCounter++;
        if (sample != 0) {
            return lastSample;
        }
        Runtime runtime = Runtime.getRuntime();
        // freeMemory's long is narrowed to int, so values above Integer.MAX_VALUE wrap.
        lastSample = (int) runtime.freeMemory();
        return lastSample;
    }
}
