/*
 * Applies a floor limit to each combination pair, then always proceeds. The reader contactless
 * floor limit is used when present. The terminal floor limit counts only when the reader one is
 * null, even if it is lower. Unlike the transaction and CVM limits, the comparison is strict: the
 * amount must exceed the limit.
 */
package com.s.ar;

import com.talrolio.mpos.sdk.cardreader.config.CombinationConfiguration;
import com.talrolio.mpos.sdk.cardreader.config.TerminalTransactionQualifiers;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingIndicators;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingState;
import com.s.chain.Chain;
import com.s.money.Amount;
import com.s.pipeline.PipelineContext;
import com.s.pipeline.PipelineStep;

import kotlin.Pair;

public final class FloorLimitCheck implements PipelineStep {
    @Override
    public final void handle(Chain chain, Object o) {
        PipelineStep.DefaultImpls.handle(this, chain, (PipelineContext) o);
    }

    @Override
    public final void execute(PipelineContext context) {
        context.getTransactionData();
        ProcessingState processingState = (ProcessingState) context.getResolvedData();
        for (Pair<CombinationConfiguration, ProcessingIndicators> pair : processingState.indicators) {
            CombinationConfiguration combinationConfiguration = pair.getFirst();
            ProcessingIndicators indicators = pair.getSecond();
            Amount readerContactlessFloorLimit = combinationConfiguration.getReaderContactlessFloorLimit();
            Amount terminalFloorLimit = combinationConfiguration.getTerminalFloorLimit();
            // Example: reader limit null, terminal limit 20.00 and amount 20.00 leave the pair
            // untouched, while an amount of 20.01 applies the floor limit. A pair with both limits
            // null is never changed.
            if (readerContactlessFloorLimit == null) {
                if (terminalFloorLimit != null && terminalFloorLimit.getValue().compareTo(processingState.transactionData.getAmountAuthorized().getValue()) < 0) {
                    applyFloorLimit(indicators);
                }
            } else if (readerContactlessFloorLimit.getValue().compareTo(processingState.transactionData.getAmountAuthorized().getValue()) < 0) {
                applyFloorLimit(indicators);
            }
        }
        context.proceed();
    }

    /**
     * Offline-only readers get setContactlessApplicationNotAllowed(true) and nothing else; otherwise
     * the online cryptogram is required when qualifiers exist, and setFloorLimitExceeded(true) is set
     * even when they do not.
     */
    private static void applyFloorLimit(ProcessingIndicators indicators) {
        TerminalTransactionQualifiers transactionQualifiers = indicators.getQualifiers();
        if (transactionQualifiers != null && transactionQualifiers.isReaderOfflineOnly()) {
            indicators.setContactlessApplicationNotAllowed(true);
            return;
        }
        TerminalTransactionQualifiers currentQualifiers = indicators.getQualifiers();
        if (currentQualifiers != null) {
            currentQualifiers.setOnlineCryptogramRequired(true);
        }
        indicators.setFloorLimitExceeded(true);
    }
}
