package com.s.tags;

import com.gardatia.tags.Purchase;
import com.gardatia.util.ByteArray;
import com.s.hn.OutcomeStatus;
import com.s.hn.Variant;

/**
 * Outcome Parameter Set (DF8129), 8 bytes: status, start, online response data, CVM, flags
 * (b8 UI request on outcome, b7 UI request on restart, b6 data record, b5 discretionary data,
 * b4 receipt), alternate interface, field off request, removal timeout.
 */
public final class OutcomeParameters extends Purchase {
    public OutcomeParameters(ByteArray value, Purchase parent) {
        super(0xDF8129, value, parent);
    }

    /** Status, start, online response data, CVM and alternate interface N/A; no field off request. */
    public static OutcomeParameters initial() {
        return new OutcomeParameters(ByteArray.of(new byte[]{(byte) 0xF0, (byte) 0xF0, (byte) 0xF0, (byte) 0xF0,
                0x00, (byte) 0xF0, (byte) 0xFF, 0x00}), null);
    }

    public void setStatus(OutcomeStatus status) {
        value.array()[0] = status.getCode();
    }

    public void setStart(Variant start) {
        value.array()[1] = start.getCode();
    }

    public void setFieldOffRequest(byte holdTime) {
        value.array()[6] = holdTime;
    }

    public void setDataRecordPresent() {
        value.array()[4] |= 0x20;
    }
}
