package com.payment.events;

/** What a reader event store reports. */
public enum EventType {
    CARD_DETECTED
}
