package com.gardatia.tags;

import com.gardatia.util.ByteArray;

/** Static Data Authentication Tag List (9F4A): the tags besides the records that ODA signs. */
public final class QueryRequest extends Purchase {
    public QueryRequest(ByteArray value, Purchase parent) {
        super(0x9F4A, value, parent);
    }
}
