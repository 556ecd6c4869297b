package com.s.fi;

public final class DateLimitAssessment implements com.s.gi.Assessment {

    private com.s.logging.Telemetry telemetry = com.s.logging.Telemetry.create("ContactlessReaderSdk::core", getClass().getSimpleName(), "3.0.6");

    private byte[] data;

    @Override
    public final Object performAssessment() {
        return isValid();
    }

    public DateLimitAssessment(byte[] data) {
        this.data = data;
    }

    /**
     * Any exception, such as null data or fewer than two bytes, makes the assessment fail.
     */
    private Boolean isValid() {
        try {
            if (isBelowLimit(data)) {
                return false;
            }
        } catch (Exception e) {
            return false;
        }
        return true;
    }

    /**
     * Bytes are compared as signed values, so bytes above 0x7F count as negative.
     */
    private boolean isBelowLimit(byte[] data) throws Exception {
        byte[] minValue = com.s.util.DateUtils.today();

        com.s.util.HexBytes.wrap(minValue).toHex();

        com.s.util.HexBytes.wrap(data).toHex();

        // The two bytes of data are compared in swapped order against minValue
        if (minValue[0] > data[1]) {
            return true;
        } else if (minValue[0] == data[1]) {
            // Requires a strictly greater byte, so a date equal to today passes.
            if (minValue[1] > data[0]) {
                return true;
            }
        }

        return false;
    }
}
