/*
 * Encrypts the byte data of an event and forwards the decoded result, and also keeps a
 * counter-based cache of the calling thread's id. The handler passes the payload's first, extra
 * and second fields, in that order, to the context's data cipher. It decodes the returned bytes
 * with ByteDecoder and dispatches them in a DecodedPayload under the incoming event's return
 * state. The id cache is shared through static fields by every caller of cachedThreadId.
 */
package com.s.crypto2;

import androidx.annotation.NonNull;
import com.s.engine.MachineContext;
import com.s.gk.ByteDataAction;

public final class EncryptHandler implements com.s.handler.EventHandler {
    /**
     * Last thread id read from the platform by any thread; the cached path of cachedThreadId
     * returns the per-thread value instead, so this field can hold another thread's id.
     */
    public static int cachedTid;
    public static int callCount;
    private static final ThreadLocal<Integer> threadTid = new ThreadLocal<>();

    @NonNull
    private com.s.logging.SdkLogger hook = com.s.util.Loggers.forInstance(this);

    @NonNull
    private com.s.engine.EventDispatcher terminal;

    public EncryptHandler(@NonNull final com.s.engine.EventDispatcher terminal) {
        this.terminal = terminal;
    }

    @Override
    public final void handle(@NonNull final com.s.event.Event event, @NonNull final MachineContext context, @NonNull final com.s.machine.StateMachine engine) {
        final com.s.cipher.DataCipher cipher = ((com.s.context.CryptoContext) context).terminalRef.getDataCipher();

        try {
            final byte[] responseSdkData = cipher.encrypt(((ByteDataAction) event.getPayload()).first, ((ByteDataAction) event.getPayload()).extra, ((ByteDataAction) event.getPayload()).second);

            final com.s.event.EventBuilder eventBuilder = new com.s.event.EventBuilder();
            eventBuilder.nextState = event.getNextState();
            eventBuilder.connectState = event.getConnectState();
            eventBuilder.eventId = event.getReturnState();
            eventBuilder.payload = new com.s.payload.DecodedPayload(
                    com.s.codec.ByteDecoder.decode(responseSdkData)
            );

            final com.s.event.Event nextEvent = eventBuilder.build();
            terminal.dispatch(nextEvent);
        } catch (Exception e) {
            engine.onError(event, e);
        }
    }

    // Refreshes the cached thread id once every 9466161 calls.
    public static int cachedThreadId() {
        int count = callCount;
        // Call 0 reads myTid. Calls 1 to 9466160 return the calling thread's cached id. Call 9466161 reads it again.
        // After callCount wraps past Integer.MAX_VALUE, the remainder can be negative, but it is
        // still zero only on multiples.
        int remainder = count % 9466161;
        callCount = count + 1;
        // A thread that has not cached an id yet gets null here and falls through to read myTid,
        // whatever the counter says.
        Integer tid = threadTid.get();
        if (remainder != 0 && tid != null) {
            return tid;
        }
        tid = android.os.Process.myTid();
        threadTid.set(tid);
        return cachedTid = tid;
    }
}
