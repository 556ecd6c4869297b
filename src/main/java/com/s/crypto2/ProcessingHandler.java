/*
 * Computes a value from a two-part byte action and forwards it as a Purchase tag. The payload's
 * first and second fields go to computeValue on the context's key operations, and
 * TerminalFactory.create pairs the result with a fixed numeric code. The tag is sent on in a
 * TagPayload, in an event that keeps the incoming next and connect states and uses the incoming
 * return state as its id.
 */
package com.s.crypto2;

import androidx.annotation.NonNull;
import com.s.engine.MachineContext;
import com.s.gk.BytePairAction;
import com.s.payload.TagPayload;
import com.gardatia.tags.Purchase;
import com.gardatia.tags.TerminalFactory;

public final class ProcessingHandler implements com.s.handler.EventHandler {
    @NonNull
    private com.s.logging.SdkLogger hook = com.s.util.Loggers.forInstance(this);

    @NonNull
    private com.s.engine.EventDispatcher terminal;

    public ProcessingHandler(@NonNull final com.s.engine.EventDispatcher terminal) {
        this.terminal = terminal;
    }

    @Override
    public final void handle(@NonNull final com.s.event.Event event, @NonNull final MachineContext context, @NonNull final com.s.machine.StateMachine engine) {
        // Fetched before the try, so a failure here, such as a context that is not a
        // CryptoContext, throws to the caller and skips onError.
        final com.s.cipher.KeyOperations cipher = ((com.s.context.CryptoContext) context).terminalRef.getKeyOperations();

        try {
            final Purchase stateList = TerminalFactory.create(
                    -16777187,
                    cipher.computeValue(((BytePairAction) event.getPayload()).first, ((BytePairAction) event.getPayload()).second)
            );

            final com.s.event.EventBuilder eventBuilder = new com.s.event.EventBuilder();
            eventBuilder.nextState = event.getNextState();
            eventBuilder.connectState = event.getConnectState();
            eventBuilder.eventId = event.getReturnState();
            eventBuilder.payload = new TagPayload(stateList);

            final com.s.event.Event nextEvent = eventBuilder.build();
            terminal.dispatch(nextEvent);
        } catch (Exception e) {
            engine.onError(event, e);
        }
    }
}
