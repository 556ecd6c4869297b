/*
 * Holds one record's SFI, record number and signed flag, plus a read flag that starts false and is
 * only ever set to true by markRead.
 */
package com.gardatia.records;

public final class RecordEntry {

    private byte sfi;
    private byte recordNumber;
    private boolean signed;
    /**
     * No method clears this flag, so an entry can be handed out as unread only once.
     */
    private boolean read;

    public RecordEntry(byte sfi, byte recordNumber, boolean signed) {
        this.sfi = sfi;
        this.recordNumber = recordNumber;
        this.signed = signed;
    }

    public final byte getSfi() {
        return sfi;
    }

    public final byte getRecordNumber() {
        return recordNumber;
    }

    public final boolean isSigned() {
        return signed;
    }

    public final boolean isRead() {
        return read;
    }

    public final void markRead() {
        this.read = true;
    }
}
