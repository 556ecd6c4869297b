/*
 * Implements TransactionCallbacks by handing each call straight to one TransactionHandler, under
 * that handler's own method names. The outcome, UI request and CA key calls pass the transaction
 * context through. The data storage and extended logging calls carry no context; they pass the
 * caller's Kotlin Function1 to the handler, which delivers its response by invoking that function
 * instead of returning it.
 */
package com.s.ec;

import com.talrolio.mpos.sdk.data.external.TerminalCAPublicKey;
import com.talrolio.mpos.sdk.data.external.initiateapplicationprocessingconnect.ExtendedLoggingDataRequest;
import com.talrolio.mpos.sdk.data.external.initiateapplicationprocessingconnect.ExtendedLoggingDataResponse;
import com.talrolio.mpos.sdk.data.external.readdatarecord.DataStorageRequest;
import com.talrolio.mpos.sdk.data.external.readdatarecord.DataStorageResponse;
import com.talrolio.mpos.sdk.transaction.TransactionHandler;
import com.talrolio.mpos.sdk.transaction.outcome.TransactionOutcome;
import com.talrolio.mpos.sdk.transaction.outcome.UiRequest;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class HandlerCallbacks implements TransactionCallbacks {
    private final TransactionHandler handler;

    public HandlerCallbacks(final TransactionHandler handler) {
        this.handler = handler;
    }

    @Override
    public final void emitOutcome(final TransactionContext context, final TransactionOutcome outcome) {
        this.handler.onComplete(context, outcome);
    }

    @Override
    public final void sendUiRequest(final TransactionContext context, final UiRequest uiRequest) {
        this.handler.onUIRequest(context, uiRequest);
    }

    @Override
    public final TerminalCAPublicKey getCaPublicKey(final TransactionContext context, final String rid, final String index) {
        // The handler's key for this RID and index is returned unchanged to the caller.
        return this.handler.onCAPKeyRequest(context, rid, index);
    }

    @Override
    public final void requestDataStorage(final DataStorageRequest request, final Function1<? super DataStorageResponse, Unit> callback) {
        // The callback's Unit result carries nothing; the DataStorageResponse reaches the caller
        // only as the callback's argument.
        this.handler.onDataStorageProcessingRequest(request, callback);
    }

    @Override
    public final void requestExtendedLogging(final ExtendedLoggingDataRequest request, final Function1<? super ExtendedLoggingDataResponse, Unit> callback) {
        this.handler.onExtendedLoggingDataProcessingRequest(request, callback);
    }

}
