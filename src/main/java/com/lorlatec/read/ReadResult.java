package com.lorlatec.read;

/** What READ RECORD gave: the data objects of the records read. */
public final class ReadResult {
    private final RecordSet records;

    public ReadResult(RecordSet records) {
        this.records = records;
    }

    public RecordSet records() {
        return records;
    }
}
