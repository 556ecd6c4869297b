package com.gardatia.parser;

/**
 * Supplies the value that ReadRecordParser compares against its limit.
 */

@FunctionalInterface
public interface LengthSource {
    /**
     * Values above 10 make ReadRecordParser skip the response.
     */
    byte getLength();
}
