package com.s.card;

/** DataStore under the name the ICC data check and the payment session read the card's tags by. */
public interface CardData extends com.sdk.transaction.DataStore {
}
