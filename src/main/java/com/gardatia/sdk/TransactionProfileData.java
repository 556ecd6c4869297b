package com.gardatia.sdk;

import com.gardatia.api.TransactionProfile;
import com.gardatia.tags.PurchaseCache;

/**
 * Tag set holding the transaction profile.
 */
public final class TransactionProfileData extends PurchaseCache implements TransactionProfile {

    // To be used to build a new transaction
    public TransactionProfileData() {
        // Instances are filled through put calls made by TransactionBuilder.
        super();
    }
}
