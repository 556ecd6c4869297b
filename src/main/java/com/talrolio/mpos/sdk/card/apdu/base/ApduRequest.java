/*
 * Holds one command APDU as raw bytes, taken as given or built from header fields with optional
 * data and Le.
 */
package com.talrolio.mpos.sdk.card.apdu.base;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;

/** A command APDU, short form: CLA INS P1 P2 [Lc data] [Le]. */
public class ApduRequest {
    private final byte[] bytes;

    public ApduRequest(byte[] bytes) {
        this.bytes = bytes;
    }

    public ApduRequest(int cla, int ins, int p1, int p2, byte[] data, Integer le) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(cla);
        out.write(ins);
        out.write(p1);
        out.write(p2);
        // Lc is a single byte holding data's length. Null or empty data writes neither Lc nor
        // data: cla 0x00, ins 0xA4, p1 4, p2 0 with le 0 gives 00 A4 04 00 00.
        if (data != null && data.length > 0) {
            out.write(data.length);
            out.write(data, 0, data.length);
        }
        if (le != null) out.write(le);
        this.bytes = out.toByteArray();
    }

    public final int getIns() {
        return bytes[1] & 0xFF;
    }

    /** The command data (empty when there is none). */
    public final byte[] getData() {
        // Data follows the four header bytes and Lc at index 4. A 5-byte command ends at Le, so it
        // yields no data.
        return bytes.length > 5 ? Arrays.copyOfRange(bytes, 5, 5 + (bytes[4] & 0xFF)) : new byte[0];
    }

    public final byte[] toByteArray() {
        // A copy, so changes to the returned array do not reach this request.
        return bytes.clone();
    }
}
