/*
 * Expands a byte array of 4-byte range entries into an ordered list of one entry per record, then
 * hands the records out one at a time. The constructor checks every range; any fault leaves the
 * list empty. next returns the first unread entry, marks it read and remembers it for
 * isCurrentSigned. useAll marks everything read, after which allRead is true and next returns
 * null.
 */
package com.gardatia.records;

import java.util.ArrayList;

public final class RecordList {

    private byte[] data;

    private ArrayList<RecordEntry> entries = new ArrayList<>();
    private boolean valid;
    private RecordEntry current;

    public RecordList(byte[] data) {
        this.valid = true;
        // A null array or a length that is not a multiple of 4, such as 6, leaves entries as the
        // empty initial list, so next returns null at once.
        if (data == null || (data.length % 4) != 0) {
            this.valid = false;
            return;
        }
        this.data = data;

        this.entries = new ArrayList<>();

        // Each 4-byte entry: SFI, first record, last record, signed record count
        for (int i = 0; i < data.length; i += 4) {

            // Only bits 7 to 3 of the first byte form the SFI: 0x0C shifts to 1, while 0xF8
            // becomes 31 after the mask and is rejected below.
            byte SFI = (byte) ((data[i] >> 3) & 0x1F);
            byte recordNum = data[i + 1];
            byte lastRecord = data[i + 2];
            byte signedCount = data[i + 3];

            // A bad entry also discards records already expanded from earlier entries. Bytes are
            // signed, so a record number of 0x80 or above reads as negative and fails the
            // greater-than-zero checks.
            if (SFI <= 0 || SFI >= 31 || recordNum <= 0 || lastRecord <= 0 || recordNum > lastRecord
                    || signedCount < 0 || signedCount > (lastRecord - recordNum + 1)) {
                this.entries.clear();
                this.valid = false;
                return;
            }

            // The first signedCount records of each range are signed and the rest are not: first
            // 2, last 4 and count 2 give records 2 and 3 signed and record 4 unsigned.
            for (int r = recordNum; r <= lastRecord; r++) {
                boolean signed = false;
                if (signedCount > 0) {
                    signed = true;
                    signedCount--;
                }
                entries.add(new RecordEntry(SFI, (byte) r, signed));
            }
        }
    }

    /**
     * Scans from the start on every call, so each call walks past every record already read;
     * returns null when the list is empty or fully read.
     */
    public final RecordEntry next() {
        for (RecordEntry e : this.entries) {
            if (!e.isRead()) {
                e.markRead();
                this.current = e;
                return e;
            }
        }
        return null;
    }

    /**
     * False before the first call to next; after next returns null it still reports on the last
     * entry handed out.
     */
    public final boolean isCurrentSigned() {
        return this.current != null && this.current.isSigned();
    }

    /**
     * True for an empty list, including one rejected by the constructor.
     */
    public final boolean allRead() {
        for (RecordEntry e : this.entries) {
            if (!e.isRead()) return false;
        }
        return true;
    }

    public final void useAll() {
        for (RecordEntry e : this.entries) {
            e.markRead();
        }
    }
}
