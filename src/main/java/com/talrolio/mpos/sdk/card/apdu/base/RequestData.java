/*
 * Base for request payloads that wraps one value set at construction. Subclasses supply
 * toByteArray, and toHexString encodes through the ByteConvertible helper.
 */
package com.talrolio.mpos.sdk.card.apdu.base;

import com.s.dq.ByteConvertible;

public abstract class RequestData<Data> implements ByteConvertible {
    private final Data data;

    public RequestData(Data data) {
        this.data = data;
    }

    protected final Data getData() {
        return data;
    }

    public String toHexString() {
        return ByteConvertible.ByteConvertibleHelper.encode(this);
    }
}
