/*
 * Reads the decision and the outcome parameters that earlier steps left in the processing data,
 * reports them as one outcome through the execution's listener, then hands on with proceed.
 */
package com.s.db;

import com.gardatia.chain.Runner;
import com.s.ed.Execution;
import com.talrolio.mpos.sdk.transaction.outcome.CardholderVerificationMethod;
import com.talrolio.mpos.sdk.transaction.outcome.OutcomeParameters;
import com.talrolio.mpos.sdk.transaction.outcome.OutcomeType;
import com.talrolio.mpos.sdk.transaction.outcome.TransactionOutcome;
import com.talrolio.mpos.sdk.transaction.outcome.UiRequest;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;

/**
 * Reports the kernel's outcome: its decision, with the CVM chosen, the message that goes with it
 * and the data record (cryptogram data, TVR).
 */
public final class OutcomeStep implements com.s.t.Handler {
    @Override
    public void handle(Runner<? super Object> runner, Object context) {
        Execution<?> execution = (Execution<?>) context;
        ProcessingData data = execution.getProcessingData();
        OutcomeType type = data.selection;
        OutcomeParameters cvm = data.outcomeParameters;
        // A message carried by the outcome parameters wins; without one, message maps the decision
        // to a default, e.g. DECLINED shows NOT_AUTHORISED.
        UiRequest onOutcome = cvm != null && cvm.getUiRequestOnOutcome() != null ? cvm.getUiRequestOnOutcome()
                : new UiRequest(message(type), null, null, null, null, null, null);
        // With no outcome parameters the CVM reported is NO_CVM; the data record is the processing
        // data's outcomeData.
        execution.report(type, new OutcomeParameters(null, null, cvm == null ? CardholderVerificationMethod.NO_CVM : cvm.getCvm(), onOutcome, null, data.outcomeData,
                null, null, null, null, 0L, null));
        execution.proceed();
    }

    private static UiRequest.MessageIdentifier message(OutcomeType type) {
        if (type == OutcomeType.APPROVED) return UiRequest.MessageIdentifier.APPROVED;
        if (type == OutcomeType.DECLINED) return UiRequest.MessageIdentifier.NOT_AUTHORISED;
        if (type == OutcomeType.TRY_ANOTHER_INTERFACE) return UiRequest.MessageIdentifier.INSERT_SWIPE_OR_TRY_ANOTHER_CARD;
        // Any decision other than the three above, such as ONLINE_REQUEST or a null selection,
        // shows AUTHORISING_PLEASE_WAIT.
        return UiRequest.MessageIdentifier.AUTHORISING_PLEASE_WAIT;
    }
}
