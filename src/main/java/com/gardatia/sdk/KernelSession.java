package com.gardatia.sdk;

import com.gardatia.api.Session;
import com.gardatia.api.TransactionRequest;
import com.s.go.ProcessException;
import com.gardatia.kernel.Kernel;
import com.gardatia.tags.PurchaseCache;

/**
 * Implementation of Session.
 * Passes transaction requests and abort calls on to the kernel.
 */
public final class KernelSession implements Session {

    private Kernel kernel;

    /**
     * constructor to initialize the session.
     */
    public KernelSession(final Kernel kernel) {
        this.kernel = kernel;
    }

    /**
     * passes the Transaction Request to the kernel.
     */
    @Override
    public final void connect(final TransactionRequest request)
            throws ProcessException {
        // The cast requires the request to be a PurchaseCache, such as Request2. Any other
        // implementation throws ClassCastException.
        kernel.process((PurchaseCache) request);
    }

    /**
     * implementation of abort session api.
     */
    @Override
    public final void abort() throws ProcessException {
        kernel.start();
    }
}
