/*
 * Wraps a byte array, held by reference, so that clearing the wrapper wipes those bytes through
 * TlvUtils.
 */
package com.s.ab;

import com.s.dq.Clearable;
import com.s.tlv.TlvUtils;

public final class ByteContent implements Clearable {
    private final byte[] bytes;

    public ByteContent(byte[] bytes) {
        this.bytes = bytes;
    }

    @Override
    public final void clear() {
        TlvUtils.wipe(this.bytes);
    }
}
