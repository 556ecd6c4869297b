/*
 * Tag 0xDF8133 wrapper; null data becomes a two-byte TagValue.init value.
 */
package com.gardatia.tags;

import com.s.data.TagValue;

public class CodeField extends Tag {

    public CodeField(TagValue data) {
        super(TagRegistry.get(0xDF8133), data == null ? TagValue.init(2) : data);
    }
}
