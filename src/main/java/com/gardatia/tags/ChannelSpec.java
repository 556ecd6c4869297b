package com.gardatia.tags;

import java.util.Arrays;
import java.util.List;

/**
 * What the kernel knows of a tag's role. The templates of card responses and FCIs are of a known
 * kind, so their contents are read in place of them.
 */
public final class ChannelSpec {
    public enum Kind { TEMPLATE, DATA, UNKNOWN }

    private static final List<Integer> TEMPLATES =
            Arrays.asList(0x6F, 0xA5, 0xBF0C, 0x61, 0x70, 0x77, 0x73);

    private ChannelSpec() {
    }

    public static Kind kindOf(int tag) {
        if (TEMPLATES.contains(tag)) return Kind.TEMPLATE;
        return (com.gardatia.util.ByteArray.fromInt(tag).get(0) & 0x20) != 0 ? Kind.UNKNOWN : Kind.DATA;
    }
}
