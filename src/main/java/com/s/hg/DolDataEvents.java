/*
 * Builds GetDolData events that carry a secure buffer, typed with the shared ApiConfig identifier
 * and addressed to the factory's inherited billing identifier.
 */
package com.s.hg;

import com.s.event.EventBuilder;

public final class DolDataEvents extends com.s.factory.EventFactory implements com.s.eventfactory.DolDataEventFactory {

    private ApiConfig apiConfig;

    public DolDataEvents(ApiConfig apiConfig, com.s.ids.Identifier id) {
        super(id);
        this.apiConfig = apiConfig;
    }

    @Override
    public final com.s.event.Event createDolDataEvent(com.s.ids.Identifier sender, com.s.buffer.SecureBuffer data) {
        com.s.event.EventBuilder builder = new EventBuilder();
        builder.type = this.apiConfig.getDolDataId;
        builder.sender = sender;
        // The receiver comes from the base factory, not from the caller, so only the sender and
        // data vary per call.
        builder.receiver = this.billing;
        builder.payload = new com.s.payload.DataPayload(data);
        return builder.build();
    }

}
