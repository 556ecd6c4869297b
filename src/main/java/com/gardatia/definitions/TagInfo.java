package com.gardatia.definitions;

import com.sdk.util.HexUtils;
import com.talrolio.mpos.sdk.core.emv.tlv.EmvTag;

/**
 * A tag and a value for it, named by the EMV data element it is (its hex tag when it has no name).
 */
public final class TagInfo {
    private final int tag;
    private final byte[] value;

    public TagInfo(int tag, byte[] value) {
        this.tag = tag;
        this.value = value;
    }

    public static TagInfo forTag(int tag) {
        return new TagInfo(tag, null);
    }

    public byte[] getValue() {
        return value;
    }

    public String getName() {
        String hex = com.gardatia.util.ByteArray.fromInt(tag).toHexString();
        for (EmvTag element : EmvTag.values()) {
            if (element.tag().equals(hex)) return element.name();
        }
        return hex;
    }
}
