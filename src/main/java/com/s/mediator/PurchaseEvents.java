/*
 * Builds purchase lifecycle events for a given sender. The requested, updated and completed events
 * carry the PurchaseCache in a PurchasePayload, while failed carries the exception in an
 * ErrorPayload. Each event type comes from the EventTypes given at construction. Every receiver is
 * the factory's inherited billing identifier, so callers choose only the sender and payload.
 */
package com.s.mediator;

import com.s.event.EventBuilder;
import com.s.eventfactory.PurchaseEventFactory;
import com.s.payload.PurchasePayload;
import com.gardatia.tags.PurchaseCache;

public final class PurchaseEvents extends com.s.factory.EventFactory implements PurchaseEventFactory {

    /**
     * Supplies the four type identifiers; each factory method reads a different field of it.
     */
    private com.s.ids.EventTypes source;

    public PurchaseEvents(com.s.ids.EventTypes eventTypes, com.s.ids.Identifier id) {
        super(id);
        this.source = eventTypes;
    }

    @Override
    public final com.s.event.Event createRequested(com.s.ids.Identifier sender, PurchaseCache purchaseCache) {
        com.s.event.EventBuilder builder = new EventBuilder();
        builder.type = this.source.requested;
        builder.payload = new PurchasePayload(purchaseCache);
        // The receiver is fixed by the base factory, as in every method of this class.
        builder.receiver = this.billing;
        builder.sender = sender;
        return builder.build();
    }

    @Override
    public final com.s.event.Event createUpdated(com.s.ids.Identifier sender, PurchaseCache purchaseCache) {
        com.s.event.EventBuilder builder = new EventBuilder();
        builder.type = this.source.updated;
        builder.payload = new PurchasePayload(purchaseCache);
        builder.receiver = this.billing;
        builder.sender = sender;
        return builder.build();
    }

    /**
     * The only builder whose payload wraps an exception instead of the purchase cache.
     */
    @Override
    public final com.s.event.Event createFailed(com.s.ids.Identifier sender, Exception exc) {
        com.s.event.EventBuilder builder = new EventBuilder();
        builder.type = this.source.failed;
        builder.payload = new com.s.event.ErrorPayload(exc);
        builder.receiver = this.billing;
        builder.sender = sender;
        return builder.build();
    }

    @Override
    public final com.s.event.Event createCompleted(com.s.ids.Identifier sender, PurchaseCache purchaseCache) {
        com.s.event.EventBuilder builder = new EventBuilder();
        builder.type = this.source.completed;
        builder.payload = new PurchasePayload(purchaseCache);
        builder.receiver = this.billing;
        builder.sender = sender;
        return builder.build();
    }
}
