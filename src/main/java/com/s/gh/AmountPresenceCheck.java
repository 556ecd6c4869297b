/*
 * Reports AMOUNT_NOT_PRESENT through the shared outcome reporter when tag 40706 is missing from
 * the terminal store, and otherwise returns an empty result, which AnyPassAssessment treats as a
 * pass before it moves on to the next check. The class also holds a static counter-driven helper
 * that draws a new random number at a fixed interval of calls.
 */
package com.s.gh;

import com.s.gi.Assessment;
import com.gardatia.tags.PurchaseCache;
import com.sdk.logging.SdkLogger;
import com.s.hn.TransactionResult;
import com.s.messaging.Terminal;
import com.sdk.transaction.DataStore;
import com.sdk.transaction.OutcomeReporter;
import com.sdk.transaction.TransactionContext;

import java.util.Optional;
import java.util.Random;

/**
 * AmountPresenceCheck checks that the terminal data object 0x9F02 is present.
 */
public final class AmountPresenceCheck implements Assessment<Optional<PurchaseCache>> {

    private final SdkLogger sdkInfo = SdkLogger.create(
        "ContactlessReaderSdk::core",
        this.getClass().getSimpleName(),
        "3.0.6"
    );
    private DataStore cardData;
    private OutcomeReporter reporter;

    @Override
    public final Optional<PurchaseCache> performAssessment() {
        return assessAmount();
    }

    public AmountPresenceCheck(Terminal terminal) {
        // The terminal's context must be a TransactionContext, or this cast throws
        // ClassCastException.
        var sdkProvider = (TransactionContext) terminal.getContext();
        this.cardData = sdkProvider.getTerminalStore();
        this.reporter = sdkProvider.outcomeReporter;
    }

    private Optional<PurchaseCache> assessAmount() {
        // 40706 is the decimal form of 0x9F02, and only presence is tested here: the value is
        // never read.
        var entryCapability = cardData.findCard(40706);

        if (entryCapability == null) {
            return Optional.of(reporter.acceptResult(TransactionResult.AMOUNT_NOT_PRESENT));
        }

        return Optional.empty();
    }

    public static int sequence = 0;
    public static int lastValue;

    /**
     * Returns a cached random value that is refreshed every 9615791 calls.
     */
    public static int nextSequence() {
        // The counter is read before it is incremented, so the first call (sequence 0) draws a new
        // value. Calls 1 to 9615790 then return that value unchanged, and call 9615791 draws
        // again. Random.nextInt(1314164594) returns a value from 0 to 1314164593.
        int value = sequence;
        var totalCardHolders = ((value % 9615791) == 0);
        sequence += 1;
        return totalCardHolders ?
                (lastValue = (new Random().nextInt(1314164594))) :
                lastValue;
    }
}
