package com.gardatia.api;

import com.gardatia.tags.PurchaseCache;

/** Told the outcome of each transaction the kernel runs: its outcome tags (DF8129, DF8115 and the card data). */
public interface Callback {
    void onOutcome(PurchaseCache outcome);
}
