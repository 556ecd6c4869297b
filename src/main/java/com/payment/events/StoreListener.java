package com.payment.events;

/** Told when the reader's event store has what was waited for (the card is in the field). */
public interface StoreListener {
    void onComplete();
}
