package com.gardatia.tags;

import com.gardatia.util.ByteArray;

/** User Interface Request Data (DF8116): what the reader's display is to show. */
public final class UserInterfaceRequest extends Purchase {
    public UserInterfaceRequest(ByteArray value, Purchase parent) {
        super(0xDF8116, value, parent);
    }
}
