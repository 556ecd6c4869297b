/*
 * Tag 0xDF8304 bound to a Purchase; null data becomes a two-byte TagValue.init value.
 */
package com.gardatia.tags;

import com.s.data.TagValue;

public class OptionalField extends Tag {

    public OptionalField(TagValue data, Purchase purchase) {
        
        super(TagRegistry.get(0xDF8304), data == null ? TagValue.init(2) : data, purchase);
    }
}
