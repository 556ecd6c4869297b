/*
 * Flags each combination pair as not allowed for contactless when the authorized amount reaches
 * that pair's reader contactless transaction limit, then always proceeds. Pairs are judged
 * separately, and the flag is only set, never cleared. CombinationStatusCheck later finishes the
 * pipeline when every pair carries this flag, and proceeds if at least one does not.
 */
package com.s.ar;

import com.talrolio.mpos.sdk.cardreader.config.CombinationConfiguration;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingIndicators;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingState;
import com.s.chain.Chain;
import com.s.money.Amount;
import com.s.pipeline.PipelineContext;
import com.s.pipeline.PipelineStep;

import kotlin.Pair;

public final class TransactionLimitCheck implements PipelineStep {
    @Override
    public final void handle(Chain chain, Object o) {
        PipelineStep.DefaultImpls.handle(this, chain, (PipelineContext) o);
    }

    @Override
    public final void execute(PipelineContext context) {
        context.getTransactionData();
        ProcessingState processingState = (ProcessingState) context.getResolvedData();
        // The amount is read from processingState.transactionData on each iteration, so every pair
        // is compared against the same authorized amount.
        for (Pair<CombinationConfiguration, ProcessingIndicators> pair : processingState.indicators) {
            CombinationConfiguration combinationConfiguration = pair.getFirst();
            ProcessingIndicators indicators = pair.getSecond();
            Amount readerContactlessTransactionLimit = combinationConfiguration.getReaderContactlessTransactionLimit();
            // The limit is inclusive: with a limit of 50.00, an authorized amount of exactly 50.00
            // sets setContactlessApplicationNotAllowed(true). A null limit never sets it.
            if (readerContactlessTransactionLimit != null && readerContactlessTransactionLimit.getValue().compareTo(processingState.transactionData.getAmountAuthorized().getValue()) <= 0) {
                indicators.setContactlessApplicationNotAllowed(true);
            }
        }
        context.proceed();
    }
}
