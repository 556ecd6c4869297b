package com.s.fi;

public final class DateFormatAssessment implements com.s.gi.Assessment {

    private com.s.logging.Telemetry telemetry = com.s.logging.Telemetry.create("ContactlessReaderSdk::core", getClass().getSimpleName(), "3.0.6");

    private byte[] data;

    @Override
    public final Object performAssessment() {
        return isValid();
    }

    public DateFormatAssessment(byte[] data) {
        this.data = data;
    }

    private Boolean isValid() {
        try {
            // Validate MMYY format
            com.s.util.HexBytes reader = com.s.util.HexBytes.wrap(data);
            reader.toHex();

            // The hex form of data must parse as MMYY, e.g. bytes 12 25 give 1225. Any exception,
            // including null data, fails the assessment.
            com.s.util.DateUtils.parse(com.s.util.HexBytes.wrap(data).toHex(), com.s.util.DateUtils.Format.MMYY);
        } catch (Exception e) {
            return false;
        }
        return true;
    }
}
