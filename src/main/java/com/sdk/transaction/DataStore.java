package com.sdk.transaction;

import com.gardatia.tags.Purchase;

/** A store of the transaction's tags (a PurchaseCache), read by tag. */
public interface DataStore {
    /** The tag's object, or null when the store does not hold it. */
    Purchase findCard(int tag);
}
