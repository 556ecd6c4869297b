/*
 * Looks up an enable flag (tag -16777197) in the internal store. Only when that flag is enabled
 * does it require tag 40778 in the writer store to be present and equal to 130; if not, it reports
 * CARD_DATA_ERROR. With the flag off, the result is always empty, whatever tag 40778 holds.
 */
package com.s.gh;

import com.s.gi.Assessment;
import com.sdk.data.DataObject;
import com.gardatia.tags.EnableCommand;
import com.gardatia.tags.PurchaseCache;
import com.gardatia.tags.QueryRequest;
import com.sdk.logging.SdkLogger;
import com.s.hn.CardDataError;
import com.s.messaging.Terminal;
import com.sdk.transaction.DataStore;
import com.sdk.transaction.OutcomeReporter;
import com.sdk.transaction.TransactionContext;
import com.sdk.util.ByteValue;

import java.util.Optional;

/**
 * CardDataErrorCheck reports CARD_DATA_ERROR when the outcome flag is set and the
 * card data object 0x9F4A is missing or does not match the expected value.
 */
public final class CardDataErrorCheck implements Assessment<Optional<PurchaseCache>> {
    private final SdkLogger sdkInfo = SdkLogger.create(
        "ContactlessReaderSdk::core",
        this.getClass().getSimpleName(),
        "3.0.6"
    );
    private DataStore cardData;
    private OutcomeReporter reporter;
    private DataStore cardStatus;

    @Override
    public final Optional<PurchaseCache> performAssessment() {
        return assessCardDataError();
    }

    public CardDataErrorCheck(Terminal terminal) {
        var sdkProvider = ((TransactionContext) terminal.getContext());
        this.cardData = sdkProvider.getWriterStore();
        this.reporter = sdkProvider.outcomeReporter;
        this.cardStatus = sdkProvider.getInternalStore();
    }

    private Optional<PurchaseCache> assessCardDataError() {
        // The flag object is cast and used with no null check, so it must exist and must be an
        // EnableCommand.
        var outcome = ((EnableCommand) cardStatus.findCard(-16777197));

        if (outcome.isEnabled()) {
            if (!hasValidErrorData()) {
                var errorPurchase = reporter.accept(CardDataError.CARD_DATA_ERROR);
                return Optional.of(errorPurchase);
            }
        }

        return Optional.empty();
    }

    private boolean hasValidErrorData() {
        // For example, a value of 130 gives true and the check passes, while a missing object or
        // any other value gives false.
        DataObject errors = (QueryRequest) cardData.findCard(40778);
        if (errors == null) {
            return false;
        }

        var errorValue = errors.getValue();
        errorValue.validate();

        return errors.getValue().matches(ByteValue.fromInt(130));
    }
}
