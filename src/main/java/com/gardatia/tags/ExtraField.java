/*
 * Tag 0x9F4D bound to a Purchase; null data becomes a two-byte TagValue.init value.
 */
package com.gardatia.tags;

import com.s.data.TagValue;

public class ExtraField extends Tag {

	public ExtraField(TagValue data, Purchase purchase) {
		
		super(TagRegistry.get(0x9F4D), data == null ? TagValue.init(2) : data, purchase);
	}
}
