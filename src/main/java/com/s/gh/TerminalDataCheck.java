/*
 * Reports TERMINAL_DATA_ERROR when tag 40759 is missing from the internal store, and otherwise
 * passes with an empty result. Only presence is tested; the value is neither read nor validated.
 */
package com.s.gh;

import com.s.gi.Assessment;
import com.gardatia.tags.PurchaseCache;
import com.sdk.logging.SdkLogger;
import com.s.hn.CardDataError;
import com.s.messaging.Terminal;
import com.sdk.transaction.DataStore;
import com.sdk.transaction.OutcomeReporter;
import com.sdk.transaction.TransactionContext;

import java.util.Objects;
import java.util.Optional;

/**
 * TerminalDataCheck checks that the data object 0x9F37 is present in the internal store.
 */
public final class TerminalDataCheck implements Assessment<Optional<PurchaseCache>> {
    private final SdkLogger sdkInfo = SdkLogger.create(
        "ContactlessReaderSdk::core",
        this.getClass().getSimpleName(),
        "3.0.6"
    );
    private DataStore cardData;
    private OutcomeReporter reporter;

    @Override
    public final Optional<PurchaseCache> performAssessment() {
        return assessTerminalData();
    }

    public TerminalDataCheck(Terminal terminal) {
        var sdkProvider = ((TransactionContext) terminal.getContext());
        // This check reads the internal store, not the terminal or writer store that the other
        // presence checks use.
        this.cardData = sdkProvider.getInternalStore();
        this.reporter = sdkProvider.outcomeReporter;
    }

    private Optional<PurchaseCache> assessTerminalData() {
        var qualifiers = cardData.findCard(40759);

        if (Objects.isNull(qualifiers)) {
            var errorPurchase = reporter.accept(CardDataError.TERMINAL_DATA_ERROR);
            return Optional.of(errorPurchase);
        }

        return Optional.empty();
    }
}
