/*
 * Tag 0xBF0C bound to a Purchase; null data becomes a 220-byte TagValue.init value.
 */
package com.gardatia.tags;

import com.s.data.TagValue;

public class ExtendedField extends Tag {
    
    public ExtendedField(TagValue data, Purchase purchase) {
        
        super(TagRegistry.get(0xBF0C), data == null ? TagValue.init(220) : data, purchase);
    }
}
