/*
 * Builds a TransactionState from the transaction data. Separately, it keeps a call-counted cache
 * of the runtime's maximum memory in static fields shared by all callers.
 */
package com.s.aw;

import com.talrolio.mpos.sdk.transaction.outcome.OutcomeParameters;
import com.talrolio.mpos.sdk.transaction.outcome.UiRequest;
import com.s.ed.Resolver;
import com.s.ed.Execution;

public final class TransactionStateResolver implements Resolver {
    public static long cachedValue;
    public static int calls;

    @Override
    public final Object resolve(Execution context) {
        com.talrolio.mpos.sdk.cardreader.entrypoint.model.CandidateList candidateList = context.transactionData().candidateList;
        OutcomeParameters outcomeParameters = context.transactionData().outcomeParameters;
        // When outcomeParameters is null, both UI requests passed on are null, while the candidate
        // list and restart flag are passed on as read.
        UiRequest uiRequestOnOutcome = outcomeParameters != null ? outcomeParameters.getUiRequestOnOutcome() : null;
        OutcomeParameters outcomeParameters2 = context.transactionData().outcomeParameters;
        return new TransactionState(candidateList, uiRequestOnOutcome, outcomeParameters2 != null ? outcomeParameters2.getUiRequestOnRestart() : null, context.transactionData().restartFlag);
    }

    // Refreshes the cached value once every 7009292 calls.
    public static long maxMemory() {
        // The first call, with calls at 0, reads Runtime.maxMemory, and the following 7009291
        // calls return that cached value.
        int i = calls;
        int remainder = i % 7009292;
        calls = i + 1;
        if (remainder != 0) {
            return cachedValue;
        }
        return cachedValue = Runtime.getRuntime().maxMemory();
    }
}
