package com.gardatia.tags;

import com.gardatia.definitions.TagInfo;
import com.gardatia.tlv.TlvParser;
import com.gardatia.util.ByteArray;

import java.util.List;

/**
 * One EMV data object: its tag number, its value and the template it was found in (null at the
 * top level). A constructed object's children are parsed from its value when asked for.
 */
public class Purchase implements com.sdk.data.DataObject, com.s.tags.AmountTag {
    private final int tag;
    protected ByteArray value;
    private final Purchase parent;

    public Purchase(int tag, ByteArray value, Purchase parent) {
        this.tag = tag;
        this.value = value;
        this.parent = parent;
    }

    public Purchase(int tag, byte[] value) {
        this(tag, ByteArray.of(value), null);
    }

    public final int getTag() {
        return tag;
    }

    @Override
    public ByteArray getValue() {
        return value;
    }

    public final Purchase getParent() {
        return parent;
    }

    /** Bit 6 of the tag's first byte marks a constructed object. */
    public final boolean isConstructed() {
        return (ByteArray.fromInt(tag).get(0) & 0x20) != 0;
    }

    public final ChannelSpec.Kind getKind() {
        return ChannelSpec.kindOf(tag);
    }

    public final List<Purchase> getChildren() {
        return TlvParser.parseList(value, this);
    }

    public final TagInfo getTagInfo() {
        return new TagInfo(tag, value.toArray());
    }

    /** Tag, length and value, BER-TLV encoded. */
    public final byte[] encode() {
        return new com.talrolio.mpos.sdk.core.emv.tlv.Tlv(ByteArray.fromInt(tag).toHexString(), value.array()).toByteArray();
    }

    @Override
    public String toString() {
        return Integer.toHexString(tag).toUpperCase() + "=" + value;
    }
}
