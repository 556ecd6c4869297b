package com.gardatia.sdk;

import com.gardatia.api.TransactionRequest;
import com.gardatia.tags.PurchaseCache;

/**
 * Tag set holding a transaction request.
 */

public final class Request2 extends PurchaseCache implements TransactionRequest {

    /**
     * KernelSession casts requests to PurchaseCache, which this class satisfies.
     */
    public Request2() {
        super();
    }
}
