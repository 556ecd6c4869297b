package com.s.payload;

/** An event payload holding a purchase. */
public final class PurchasePayload extends com.gardatia.messages.NoOpAction {
    public final com.gardatia.tags.PurchaseCache purchase;

    public PurchasePayload(com.gardatia.tags.PurchaseCache purchase) {
        this.purchase = purchase;
    }
}
