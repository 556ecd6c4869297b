/*
 * Contract for a reader session: start it, feed purchase caches to process, and receive results
 * through onResult.
 */
package com.gardatia.reader;

import com.gardatia.failure.ProcessingException;
import com.gardatia.tags.PurchaseCache;

import java.util.List;

public interface ReaderSession {
     void onResult(PurchaseCache purchaseResult, List<PurchaseCache> purchaseResults);

    void start() throws ProcessingException;

    void process(PurchaseCache cache)  throws ProcessingException;
}
