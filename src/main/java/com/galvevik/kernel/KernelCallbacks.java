/*
 * Adapts TransactionCallbacks to methods that take a KernelContext. The three TransactionContext
 * overrides cast their context and forward to the KernelContext forms, so an implementer writes
 * only those. The static of method wraps any other TransactionCallbacks so that the KernelContext
 * forms call straight back to it.
 */
package com.galvevik.kernel;

import com.s.ec.TransactionCallbacks;
import com.s.ec.TransactionContext;
import com.talrolio.mpos.sdk.data.external.TerminalCAPublicKey;
import com.talrolio.mpos.sdk.data.external.initiateapplicationprocessingconnect.ExtendedLoggingDataRequest;
import com.talrolio.mpos.sdk.data.external.initiateapplicationprocessingconnect.ExtendedLoggingDataResponse;
import com.talrolio.mpos.sdk.data.external.readdatarecord.DataStorageRequest;
import com.talrolio.mpos.sdk.data.external.readdatarecord.DataStorageResponse;
import com.talrolio.mpos.sdk.transaction.outcome.TransactionOutcome;
import com.talrolio.mpos.sdk.transaction.outcome.UiRequest;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** The transaction callbacks under the names the entry point calls them by. */
public interface KernelCallbacks extends TransactionCallbacks {
    void onOutcome(KernelContext context, TransactionOutcome outcome);

    void onUiRequest(KernelContext context, UiRequest uiRequest);

    TerminalCAPublicKey getCaPublicKey(KernelContext context, String rid, String index);

    @Override
    default void emitOutcome(TransactionContext context, TransactionOutcome outcome) {
        // Throws ClassCastException if the context is not a KernelContext, so callers must pass
        // the kernel's own context.
        onOutcome((KernelContext) context, outcome);
    }

    @Override
    default void sendUiRequest(TransactionContext context, UiRequest uiRequest) {
        onUiRequest((KernelContext) context, uiRequest);
    }

    @Override
    default TerminalCAPublicKey getCaPublicKey(TransactionContext context, String rid, String index) {
        return getCaPublicKey((KernelContext) context, rid, index);
    }

    /** requestExtendedLogging under the name the kernel's extended logging flow calls it by. */
    default void requestExtendedLoggingData(ExtendedLoggingDataRequest request, Function1<? super ExtendedLoggingDataResponse, Unit> function) {
        // Only renames: the request and the callback function reach requestExtendedLogging
        // unchanged.
        requestExtendedLogging(request, function);
    }

    /** callbacks as KernelCallbacks. */
    static KernelCallbacks of(TransactionCallbacks callbacks) {
        // An instance already of this type comes back as is, so wrapping twice never nests
        // adapters.
        if (callbacks instanceof KernelCallbacks) return (KernelCallbacks) callbacks;
        // Otherwise each method forwards to callbacks; a KernelContext is a TransactionContext, so
        // the wrapped object's methods take it directly.
        return new KernelCallbacks() {
            @Override
            public void onOutcome(KernelContext context, TransactionOutcome outcome) {
                // Calls the wrapped object's own emitOutcome, not this wrapper's default, so the
                // call does not loop back into onOutcome.
                callbacks.emitOutcome(context, outcome);
            }

            @Override
            public void onUiRequest(KernelContext context, UiRequest uiRequest) {
                callbacks.sendUiRequest(context, uiRequest);
            }

            @Override
            public TerminalCAPublicKey getCaPublicKey(KernelContext context, String rid, String index) {
                return callbacks.getCaPublicKey(context, rid, index);
            }

            @Override
            public void requestDataStorage(DataStorageRequest request, Function1<? super DataStorageResponse, Unit> function) {
                // Data storage and extended logging requests go through with their callback
                // functions unchanged; the wrapper adds nothing to them.
                callbacks.requestDataStorage(request, function);
            }

            @Override
            public void requestExtendedLogging(ExtendedLoggingDataRequest request, Function1<? super ExtendedLoggingDataResponse, Unit> function) {
                callbacks.requestExtendedLogging(request, function);
            }
        };
    }
}
