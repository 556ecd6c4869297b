package com.s.tags;

import com.gardatia.tags.Purchase;
import com.gardatia.util.ByteArray;

/** Additional Terminal Capabilities (9F40); supported: the terminal can do cash transactions. */
public final class Branch extends Purchase {
    public Branch(ByteArray value, Purchase parent) {
        super(0x9F40, value, parent);
    }

    public boolean isSupported() {
        return value.length() > 0 && (value.get(0) & 0x80) != 0;
    }
}
