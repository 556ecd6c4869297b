/*
 * Receives a transaction's outcome and UI requests and supplies CA public keys by RID and index,
 * with no context parameter.
 */
package com.s.ec;

import com.talrolio.mpos.sdk.data.external.TerminalCAPublicKey;
import com.talrolio.mpos.sdk.transaction.outcome.TransactionOutcome;
import com.talrolio.mpos.sdk.transaction.outcome.UiRequest;

public interface OutcomeListener {
    void onOutcome(TransactionOutcome transactionOutcome);
    void onUiRequest(UiRequest uiRequest);
    TerminalCAPublicKey getCaPublicKey(String rid, String index);
}
