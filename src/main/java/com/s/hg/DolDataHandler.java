/*
 * Handles a GetDolData event by encrypting its buffer through the session's Encryptor and
 * releasing the input buffer. It then posts a new event with the same type, sender and receiver,
 * whose payload wraps the encrypted bytes.
 */
package com.s.hg;

import com.s.runtime.EventBus;
import com.s.runtime.StateContext;

public final class DolDataHandler implements com.s.transition.TransitionHandler {

    private com.s.logging.Logger logger = com.s.logging.Logger.create("ContactlessReaderSdk::core", getClass().getSimpleName(), "3.0.6");
    private EventBus bus;

    public DolDataHandler(EventBus bus) {
        this.bus = bus;
    }

    @Override
    public final void handle(com.s.event.Event event, StateContext stateContext, com.s.statemachine.StateMachine stateMachine) {
        SessionContext sessionContext = (SessionContext) stateContext;
        com.s.buffer.SecureBuffer data = ((com.s.payload.DataPayload) event.payload()).data;
        // The plain contents are copied out and encrypted first, then the input buffer is
        // released, so nothing below reads the original data again.
        byte[] encrypted = sessionContext.settings.encrypt(com.s.buffer.Buffers.toByteArray(data.contents()));
        data.release();
        com.s.buffer.SecureBuffer.wrap(encrypted).release();
        // Re-sends the event with the encrypted data as payload.
        com.s.event.EventBuilder builder = new com.s.event.EventBuilder();
        builder.payload = new com.s.payload.DataPayload(com.s.buffer.SecureBuffer.wrap(encrypted));
        builder.sender = event.sender();
        builder.receiver = event.receiver();
        builder.type = event.type();
        // The reply goes out through the bus given at construction, not through the state machine
        // passed in.
        com.s.event.Event reply = builder.build();
        this.bus.post(reply);
    }
}
