package com.sdk.transaction;

import com.gardatia.tags.PurchaseCache;
import com.s.hn.CardDataError;
import com.s.hn.OutcomeStatus;
import com.s.hn.TransactionResult;
import com.s.tags.ErrorIndication;
import com.s.tags.OutcomeParameters;

/**
 * The outcome of the running transaction as it forms: parameter set, error indication and the
 * data record (response) gathered for the outcome.
 */
public final class OutcomeReporter {
    public final OutcomeParameters outcome = OutcomeParameters.initial();
    public final ErrorIndication errorIndication = ErrorIndication.initial();
    public final OutcomeBuilder resultBuilder = new OutcomeBuilder();
    public final PurchaseCache response = new PurchaseCache();

    /** Marks the data record present once it holds data. */
    public void complete() {
        if (!response.getTags().isEmpty()) outcome.setDataRecordPresent();
        resultBuilder.errorIndication = errorIndication;
    }

    /** Ends the application with a transaction (level 3) error. */
    public PurchaseCache acceptResult(TransactionResult result) {
        errorIndication.setResult(result);
        return endApplication();
    }

    /** Ends the application with a card data (level 2) error. */
    public PurchaseCache accept(CardDataError error) {
        errorIndication.setError(error);
        return endApplication();
    }

    /** The outcome with the given status and what has been reported so far. */
    public PurchaseCache finish(OutcomeStatus status) {
        outcome.setStatus(status);
        complete();
        resultBuilder.outcome = outcome;
        return resultBuilder.withData(response).build();
    }

    private PurchaseCache endApplication() {
        return finish(OutcomeStatus.END_APPLICATION);
    }
}
