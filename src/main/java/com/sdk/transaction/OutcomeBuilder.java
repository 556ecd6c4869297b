package com.sdk.transaction;

import com.gardatia.tags.PurchaseCache;
import com.s.tags.ErrorIndication;
import com.s.tags.OutcomeParameters;

/** Puts an outcome together: its parameter set, its error indication and the data record. */
public final class OutcomeBuilder {
    public OutcomeParameters outcome;
    public ErrorIndication errorIndication;
    private PurchaseCache data = new PurchaseCache();

    public OutcomeBuilder withData(PurchaseCache data) {
        this.data = data;
        return this;
    }

    public PurchaseCache build() {
        PurchaseCache result = new PurchaseCache();
        result.addAll(data);
        result.add(outcome);
        result.add(errorIndication);
        return result;
    }
}
