package com.gardatia.tags;

import com.gardatia.util.ByteArray;

import java.util.Arrays;
import java.util.List;

/**
 * Makes the tag objects the kernel keeps.
 */
public final class TerminalFactory {
    /** Tags only a card gives: a terminal or transaction configuration may not hold them. */
    private static final List<Integer> RESERVED = Arrays.asList(
            0x4F, 0x50, 0x57, 0x5A, 0x5F20, 0x5F24, 0x5F25, 0x5F28, 0x5F30, 0x5F34, 0x82, 0x84, 0x87, 0x8C,
            0x8D, 0x8E, 0x8F, 0x90, 0x92, 0x93, 0x94, 0x9F07, 0x9F08, 0x9F0D, 0x9F0E, 0x9F0F, 0x9F10, 0x9F12,
            0x9F26, 0x9F27, 0x9F32, 0x9F36, 0x9F38, 0x9F42, 0x9F44, 0x9F46, 0x9F47, 0x9F48, 0x9F4A, 0x9F4B,
            0x9F5D, 0xBF0C);

    private TerminalFactory() {
    }

    public static Purchase create(int tag, byte[] value) {
        return create(tag, value, null);
    }

    /** The typed object of the tags the kernel reads by their meaning, a plain Purchase for others. */
    public static Purchase create(int tag, byte[] value, Purchase parent) {
        ByteArray bytes = ByteArray.of(value);
        switch (tag) {
            case 0x9C: return new com.s.tags.TransactionType(bytes, parent);
            case 0x9F07: return new com.s.tags.CvmResults(bytes, parent);
            case 0x9F27: return new CryptogramRequest(bytes, parent);
            case 0x9F35: return new com.s.tags.EnvironmentProperties(bytes, parent);
            case 0x9F40: return new com.s.tags.Branch(bytes, parent);
            case 0x9F4A: return new QueryRequest(bytes, parent);
            case 0xDF8115: return new com.s.tags.ErrorIndication(bytes, parent);
            case 0xDF8129: return new com.s.tags.OutcomeParameters(bytes, parent);
            case 0xFF000013: return new EnableCommand(bytes, parent);
            default: return new Purchase(tag, bytes, parent);
        }
    }

    public static Purchase fromBytes(int tag, byte[] value) {
        return create(tag, value);
    }

    public static List<Integer> getReservedTags() {
        return RESERVED;
    }
}
