package com.talrolio.mpos.sdk.core.emv.tlv;

import com.sdk.util.HexUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A BER-TLV data object: its hex tag, its value (null when the tag was not given one) and where
 * it lay in the data it was parsed from: the index of its first byte, and the index just past its
 * last byte.
 */
public class Tlv implements com.s.dq.ClearableByteConvertible {
    private final String tag;
    private byte[] content;
    private final int firstByteIndex;
    private final int lastByteIndex;

    public Tlv(String tag, byte[] content, int firstByteIndex, int lastByteIndex) {
        this.tag = tag;
        this.content = content;
        this.firstByteIndex = firstByteIndex;
        this.lastByteIndex = lastByteIndex;
    }

    /**
     * The form callers with default arguments use: each set bit of defaults (1 content, 2 first
     * index, 4 last index, counted from the tag's bit 0) takes that argument's default.
     */
    public Tlv(String tag, byte[] content, int firstByteIndex, int lastByteIndex, int defaults, Object unused) {
        this(tag, (defaults & 2) != 0 ? null : content, (defaults & 4) != 0 ? 0 : firstByteIndex,
                (defaults & 8) != 0 ? 0 : lastByteIndex);
    }

    public Tlv(String tag, byte[] content) {
        this(tag, content, 0, 0);
    }

    public Tlv(String tag, String hexContent) {
        this(tag, HexUtils.hexToBytes(hexContent));
    }

    public Tlv(String tag) {
        this(tag, (byte[]) null);
    }

    public final String getTag() {
        return tag;
    }

    public final byte[] getContent() {
        return content;
    }

    public final void setContent(byte[] content) {
        this.content = content;
    }

    public final int getLength() {
        return content == null ? 0 : content.length;
    }

    public final int getLastByteIndex() {
        return lastByteIndex;
    }

    /** Tag, length and value bytes; a tag without value encodes with length 0. */
    public final byte[] toByteArray() {
        byte[] t = HexUtils.hexToBytes(tag);
        byte[] l = encodeLength(getLength());
        byte[] out = Arrays.copyOf(t, t.length + l.length + getLength());
        System.arraycopy(l, 0, out, t.length, l.length);
        if (content != null) System.arraycopy(content, 0, out, t.length + l.length, content.length);
        return out;
    }

    public final String toHexString() {
        return HexUtils.toHexString(toByteArray());
    }

    /** Zeroes the value in place. */
    public final void clear() {
        if (content != null) Arrays.fill(content, (byte) 0);
    }

    public final Tlv copy() {
        return new Tlv(tag, content == null ? null : content.clone(), firstByteIndex, lastByteIndex);
    }

    /** Whether the tag's first byte marks a constructed object (a template of other objects). */
    public final boolean isConstructed() {
        return (HexUtils.hexToBytes(tag)[0] & 0x20) != 0;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof Tlv)) return false;
        Tlv that = (Tlv) other;
        return tag.equals(that.tag) && Arrays.equals(content, that.content);
    }

    @Override
    public int hashCode() {
        return 31 * tag.hashCode() + Arrays.hashCode(content);
    }

    @Override
    public String toString() {
        return tag + "=" + (content == null ? "null" : HexUtils.toHexString(content));
    }

    /** The top-level objects of data, in order; throws IllegalArgumentException on malformed data. */
    public static List<Tlv> parse(byte[] data) {
        List<Tlv> out = new ArrayList<>();
        int i = 0;
        while (i < data.length) {
            if (data[i] == 0 || data[i] == (byte) 0xFF) { // padding between objects
                i++;
                continue;
            }
            Tlv tlv = readAt(data, i);
            out.add(tlv);
            i = tlv.lastByteIndex;
        }
        return out;
    }

    /** The object that starts at offset of data; throws IllegalArgumentException when none fits there. */
    public static Tlv readAt(byte[] data, int offset) {
        int i = offset;
        if ((byteAt(data, i++) & 0x1F) == 0x1F) {
            while ((byteAt(data, i++) & 0x80) != 0) {
                // further tag bytes
            }
        }
        String tag = HexUtils.toHexString(Arrays.copyOfRange(data, offset, i));
        int length = byteAt(data, i++) & 0xFF;
        if (length > 0x80) {
            int count = length & 0x7F;
            length = 0;
            for (int k = 0; k < count; k++) length = (length << 8) | (byteAt(data, i++) & 0xFF);
        } else if (length == 0x80) {
            throw new IllegalArgumentException("indefinite length");
        }
        if (i + length > data.length) throw new IllegalArgumentException("TLV " + tag + " overruns the data");
        return new Tlv(tag, Arrays.copyOfRange(data, i, i + length), offset, i + length);
    }

    /** Every object of data, the objects inside templates included, in document order. */
    public static List<Tlv> parseAll(byte[] data) {
        List<Tlv> out = new ArrayList<>();
        for (Tlv tlv : parse(data)) {
            out.add(tlv);
            if (tlv.isConstructed() && tlv.content != null) out.addAll(parseAll(tlv.content));
        }
        return out;
    }

    private static byte byteAt(byte[] data, int index) {
        if (index >= data.length) throw new IllegalArgumentException("TLV data ends inside an object");
        return data[index];
    }

    private static byte[] encodeLength(int length) {
        if (length < 0x80) return new byte[]{(byte) length};
        if (length <= 0xFF) return new byte[]{(byte) 0x81, (byte) length};
        return new byte[]{(byte) 0x82, (byte) (length >> 8), (byte) length};
    }
}
