/*
 * Tells from the Terminal Type whether the terminal is one of three types, with each flag checking
 * one exact value.
 */
package com.s.tags;

import com.gardatia.tags.Purchase;
import com.gardatia.util.ByteArray;

/** Terminal Type (9F35); flags 01 to 03: the unattended financial institution types 14, 15, 16 (ATMs). */
public final class EnvironmentProperties extends Purchase {
    public EnvironmentProperties(ByteArray value, Purchase parent) {
        super(0x9F35, value, parent);
    }

    private boolean is(int type) {
        // Only a one-byte value can match, so an empty or longer value gives false for all three
        // flags.
        return value.length() == 1 && value.get(0) == type;
    }

    public boolean hasFlag01() { return is(0x14); }

    public boolean hasFlag02() { return is(0x15); }

    public boolean hasFlag03() { return is(0x16); }
}
