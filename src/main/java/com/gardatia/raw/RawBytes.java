/*
 * Holds a response byte array by reference, not a copy, and passes it to ByteUtils.wipe when
 * cleared.
 */
package com.gardatia.raw;

import com.gardatia.buffer.ByteUtils;
import com.gardatia.security.Clearable;

public final class RawBytes implements Clearable {
    public final byte[] bytes;

    @Override
    public final void clear() {
        ByteUtils.wipe(this.bytes);
    }

    public RawBytes(byte[] bytes) {
        this.bytes = bytes;
    }
}
