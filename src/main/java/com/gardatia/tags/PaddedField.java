/*
 * Tag 0x5F2D bound to a Purchase, passed an empty ValidatorChain, so validating it runs no checks.
 */
package com.gardatia.tags;

import com.s.data.TagValue;
import com.s.hs.ValidatorChain;

import java.util.stream.Collectors;
import java.util.stream.Stream;

public class PaddedField extends Tag {

    public PaddedField(TagValue data, Purchase purchase) {
        
        // Null data defaults to the bytes of a string of eight '0' characters.
        super(TagRegistry.get(0x5F2D), 
            data == null ? 
                TagValue.fromBytes(Stream.generate(() -> "0").limit(8).collect(Collectors.joining()).getBytes()) : 
                data,
                purchase, 
                new ValidatorChain(),
                false);
    }
}
