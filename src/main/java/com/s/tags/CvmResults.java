package com.s.tags;

import com.gardatia.tags.Purchase;
import com.gardatia.util.ByteArray;

/**
 * Application Usage Control (9F07), the uses the issuer allows, as flags:
 * 01 domestic goods, 02 ATMs, 03 international services, 04 international goods,
 * 05 international cash, 06 domestic cashback, 07 international cashback, 08 terminals other
 * than ATMs, 09 domestic cash, 10 domestic services.
 */
public final class CvmResults extends Purchase {
    public CvmResults(ByteArray value, Purchase parent) {
        super(0x9F07, value, parent);
    }

    private boolean bit(int index, int mask) {
        return value.length() > index && (value.get(index) & mask) != 0;
    }

    public boolean hasFlag01() { return bit(0, 0x20); }

    public boolean hasFlag02() { return bit(0, 0x02); }

    public boolean hasFlag03() { return bit(0, 0x04); }

    public boolean hasFlag04() { return bit(0, 0x10); }

    public boolean hasFlag05() { return bit(0, 0x40); }

    public boolean hasFlag06() { return bit(1, 0x80); }

    public boolean hasFlag07() { return bit(1, 0x40); }

    public boolean hasFlag08() { return bit(0, 0x01); }

    public boolean hasFlag09() { return bit(0, 0x80); }

    public boolean hasFlag10() { return bit(0, 0x08); }
}
