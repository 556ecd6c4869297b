package com.gardatia.tags;

import com.gardatia.util.ByteArray;

/** ODA status (FF000013): its first byte's b8 set when offline data authentication is to run. */
public final class EnableCommand extends Purchase {
    public EnableCommand(ByteArray value, Purchase parent) {
        super(0xFF000013, value, parent);
    }

    public boolean isEnabled() {
        return value.length() > 0 && (value.get(0) & 0x80) != 0;
    }
}
