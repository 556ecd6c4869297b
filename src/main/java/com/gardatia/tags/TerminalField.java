/*
 * Tag 0xDF8130 wrapper; null data becomes a one-byte TagValue.init value.
 */
package com.gardatia.tags;

import com.s.data.TagValue;

public class TerminalField extends Tag {

    public TerminalField(TagValue data) {
        super(TagRegistry.get(0xDF8130), data == null ? TagValue.init(1) : data);
    }
}
