/*
 * Wraps the tag 0xDF811E as an ApduSender, using a one-byte TagValue.init value when data is null.
 */
package com.gardatia.tags;

import com.s.data.TagValue;

public class BaseCodeField extends ApduSender {

    public BaseCodeField(TagValue data) {
        super(TagRegistry.get(0xDF811E), data == null ? TagValue.init(1) : data);
    }
}
