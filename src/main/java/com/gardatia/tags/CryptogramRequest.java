package com.gardatia.tags;

import com.gardatia.util.ByteArray;

/** Cryptogram Information Data (9F27): its first two bits give the class of cryptogram (AAC, TC or ARQC). */
public final class CryptogramRequest extends Purchase {
    public CryptogramRequest(ByteArray value, Purchase parent) {
        super(0x9F27, value, parent);
    }

    public byte getExpectedClass() {
        return (byte) (value.get(0) & 0xC0);
    }
}
