package com.lorlatec.card;

/** What the terminal keeps of a card it knows: its card ID. */
public final class CardRecord {
    public final byte[] cardId;

    public CardRecord(byte[] cardId) {
        this.cardId = cardId;
    }
}
