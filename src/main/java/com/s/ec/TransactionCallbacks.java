/*
 * Callbacks from the transaction flow to the host. Outcomes, UI requests and CA public key lookups
 * name the TransactionContext they concern. Data storage and extended logging requests take no
 * context and are answered through a Kotlin Function1 that the host invokes with its response.
 * CallbackAdapter binds a context onto the first three calls, and HandlerCallbacks forwards all
 * five to a TransactionHandler.
 */
package com.s.ec;

import com.talrolio.mpos.sdk.data.external.TerminalCAPublicKey;
import com.talrolio.mpos.sdk.data.external.initiateapplicationprocessingconnect.ExtendedLoggingDataRequest;
import com.talrolio.mpos.sdk.data.external.initiateapplicationprocessingconnect.ExtendedLoggingDataResponse;
import com.talrolio.mpos.sdk.data.external.readdatarecord.DataStorageRequest;
import com.talrolio.mpos.sdk.data.external.readdatarecord.DataStorageResponse;
import com.talrolio.mpos.sdk.transaction.outcome.TransactionOutcome;
import com.talrolio.mpos.sdk.transaction.outcome.UiRequest;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public interface TransactionCallbacks {
    void emitOutcome(TransactionContext context, TransactionOutcome outcome);
    void sendUiRequest(TransactionContext context, UiRequest uiRequest);
    TerminalCAPublicKey getCaPublicKey(TransactionContext context, String rid, String index);
    void requestDataStorage(DataStorageRequest request, Function1<? super DataStorageResponse, Unit> function);
    void requestExtendedLogging(ExtendedLoggingDataRequest request, Function1<? super ExtendedLoggingDataResponse, Unit> function);
}
