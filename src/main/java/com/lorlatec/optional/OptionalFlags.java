/*
 * Holds one ByteFlags byte whose EIGHTH bit is driven by setFlag; toByteArray serialises that byte
 * and clear resets it.
 */
package com.lorlatec.optional;

import com.lorlatec.core.ClearableByteConvertible;
import com.lorlatec.model.ByteFlags;

public final class OptionalFlags implements ClearableByteConvertible {
    ByteFlags buffer = new ByteFlags(null, 1, null);
    final int size = 31;

    public final void setFlag(boolean value) {
        buffer.set(ByteFlags.Bit.EIGHTH, value);
    }

    @Override
    public final byte[] toByteArray() {
        return buffer.toByteArray();
    }

    @Override
    public final void clear() {
        buffer.reset();
    }
}
