/*
 * Callbacks through which a transaction reaches the application. Outcomes and UI messages only
 * flow out, the CA public key comes back as a return value, and the two data requests are answered
 * by invoking the given callback.
 */
package com.talrolio.mpos.sdk.transaction;

import com.talrolio.mpos.sdk.data.external.TerminalCAPublicKey;
import com.talrolio.mpos.sdk.data.external.initiateapplicationprocessingconnect.ExtendedLoggingDataRequest;
import com.talrolio.mpos.sdk.data.external.initiateapplicationprocessingconnect.ExtendedLoggingDataResponse;
import com.talrolio.mpos.sdk.data.external.readdatarecord.DataStorageRequest;
import com.talrolio.mpos.sdk.data.external.readdatarecord.DataStorageResponse;
import com.talrolio.mpos.sdk.transaction.outcome.TransactionOutcome;
import com.talrolio.mpos.sdk.transaction.outcome.UiRequest;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** What the application hands a transaction to hear from it: the outcome, UI requests and the data the kernel asks for. */
public interface TransactionHandler {
    void onComplete(Transaction transaction, TransactionOutcome outcome);

    void onUIRequest(Transaction transaction, UiRequest uiRequest);

    /**
     * Answers synchronously, so the key for this RID and index must be found before the method
     * returns.
     */
    TerminalCAPublicKey onCAPKeyRequest(Transaction transaction, String rid, String index);

    /**
     * The response is delivered by invoking callback with it, which the handler may do after this
     * method has returned.
     */
    void onDataStorageProcessingRequest(DataStorageRequest request, Function1<? super DataStorageResponse, Unit> callback);

    void onExtendedLoggingDataProcessingRequest(ExtendedLoggingDataRequest request, Function1<? super ExtendedLoggingDataResponse, Unit> callback);
}
