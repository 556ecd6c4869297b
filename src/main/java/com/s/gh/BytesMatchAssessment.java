/*
 * Reads tag 40706 from the terminal store and tag -16777214 from the internal store, then compares
 * their bytes. When the comparison returns 1, it builds a finished outcome; any other result gives
 * an empty Optional. Unlike the other checks, it sets the outcome fields and builds the result
 * itself instead of calling accept.
 */
package com.s.gh;

import com.s.gi.Assessment;
import com.gardatia.tags.PurchaseCache;
import com.sdk.logging.SdkLogger;
import com.s.hn.CardDataError;
import com.s.hn.OutcomeStatus;
import com.s.hn.Variant;
import com.s.messaging.Terminal;
import com.sdk.transaction.DataStore;
import com.sdk.transaction.OutcomeBuilder;
import com.sdk.transaction.OutcomeReporter;
import com.sdk.transaction.TransactionContext;
import com.s.ds.ByteArrays;
import com.sdk.util.ByteValue;

import java.util.Optional;

/**
 * BytesMatchAssessment compares the terminal data object 0x9F02 with the internal value -16777214
 * and ends with OutcomeStatus.SELECT_NEXT and MAX_LIMIT_EXCEEDED when the comparison returns 1.
 */
public final class BytesMatchAssessment implements Assessment<Optional<PurchaseCache>> {
    private final SdkLogger sdkInfo = SdkLogger.create(
        "ContactlessReaderSdk::core",
        this.getClass().getSimpleName(),
        "3.0.6"
    );

    private DataStore primaryCards;
    private OutcomeReporter reporter;
    private DataStore secondaryCards;

    @Override
    public final Optional<PurchaseCache> performAssessment() {
        return assessBytesMatch();
    }

    public BytesMatchAssessment(Terminal terminal) {
        var sdkProvider = (TransactionContext) terminal.getContext();
        this.primaryCards = sdkProvider.getTerminalStore();
        this.reporter = sdkProvider.outcomeReporter;
        this.secondaryCards = sdkProvider.getInternalStore();
    }

    private Optional<PurchaseCache> assessBytesMatch() {
        // getValue is called directly on each lookup result, so both objects must already be in
        // their stores, or this line throws NullPointerException.
        byte[] capability = primaryCards.findCard(40706)
                .getValue()
                .toBytes();
        byte[] entryCapability = secondaryCards.findCard(-16777214)
                .getValue()
                .toBytes();

        ByteValue capabilityBytes = ByteValue.fromBytes(capability);
        capabilityBytes.validate();
        ByteValue entryCapabilityBytes = ByteValue.fromBytes(entryCapability);
        entryCapabilityBytes.validate();

        // The span passed is capability.length, counted from offset 0 in both arrays, so the
        // terminal value alone sets how many bytes are compared.
        var bytesMatch =
                ByteArrays.compare(capability, 0, entryCapability, 0, capability.length);

        if (bytesMatch == 1) {
            OutcomeReporter reporter = this.reporter;
            CardDataError error = CardDataError.MAX_LIMIT_EXCEEDED;
            // Status, start variant and error are all set before complete() and before the builder
            // copies reporter.outcome, so the built result carries them.
            reporter.outcome.setFieldOffRequest((byte) -1);
            reporter.outcome.setStatus(OutcomeStatus.SELECT_NEXT);
            reporter.outcome.setStart(Variant.C);
            reporter.errorIndication.setError(error);
            reporter.complete();
            OutcomeBuilder builder = reporter.resultBuilder;
            builder.outcome = reporter.outcome;
            // The built result also carries the reporter's response data, not only the outcome.
            return Optional.of(builder.withData(reporter.response).build());
        }

        return Optional.empty();
    }
}
