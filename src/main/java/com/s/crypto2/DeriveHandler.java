/*
 * Derives a key from a two-part byte action: the payload's first and second fields go to derive on
 * the context's key operations, and the DerivedKey it returns is passed on in a KeyPayload. The
 * outgoing event keeps the incoming next and connect states, uses the incoming return state as its
 * id, and goes out through the dispatcher given at construction. Any exception inside the try is
 * reported through onError.
 */
package com.s.crypto2;

import androidx.annotation.NonNull;
import com.s.engine.MachineContext;
import com.s.gk.BytePairAction;

public final class DeriveHandler implements com.s.handler.EventHandler {
    @NonNull
    private com.s.logging.SdkLogger hook = com.s.util.Loggers.forInstance(this);

    @NonNull
    private com.s.engine.EventDispatcher terminal;

    public DeriveHandler(@NonNull final com.s.engine.EventDispatcher terminal) {
        this.terminal = terminal;
    }

    @Override
    public final void handle(@NonNull final com.s.event.Event event, @NonNull final MachineContext context, @NonNull final com.s.machine.StateMachine engine) {
        final com.s.cipher.KeyOperations cipher = ((com.s.context.CryptoContext) context).terminalRef.getKeyOperations();

        try {
            final com.s.cipher.DerivedKey keyPair = cipher.derive(((BytePairAction) event.getPayload()).first, ((BytePairAction) event.getPayload()).second);

            final com.s.event.EventBuilder eventBuilder = new com.s.event.EventBuilder();
            eventBuilder.nextState = event.getNextState();
            eventBuilder.connectState = event.getConnectState();
            eventBuilder.eventId = event.getReturnState();
            eventBuilder.payload = new com.s.payload.KeyPayload(keyPair);

            final com.s.event.Event nextEvent = eventBuilder.build();
            terminal.dispatch(nextEvent);
        } catch (Exception e) {
            engine.onError(event, e);
        }
    }
}
