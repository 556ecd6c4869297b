package com.s.ids;

/** The event types of a purchase: requested, updated, failed and completed. Each instance draws new ids. */
public final class EventTypes {
    public final Identifier requested = new Identifier(IdentifierScope.current(), "PURCHASE_REQUESTED");
    public final Identifier updated = new Identifier(IdentifierScope.current(), "PURCHASE_UPDATED");
    public final Identifier failed = new Identifier(IdentifierScope.current(), "PURCHASE_FAILED");
    public final Identifier completed = new Identifier(IdentifierScope.current(), "PURCHASE_COMPLETED");
}
