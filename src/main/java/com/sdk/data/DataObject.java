package com.sdk.data;

import com.gardatia.util.ByteArray;

/** A tag object (Purchase) as the card data checks read it. */
public interface DataObject {
    ByteArray getValue();
}
