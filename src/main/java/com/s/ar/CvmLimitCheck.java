/*
 * For each combination pair in the resolved ProcessingState, marks whether the authorized amount
 * reaches that combination's reader CVM required limit, then always hands on to the next step.
 * Each pair is judged against its own limit, so one transaction can require CVM for some
 * combinations and not for others.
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

public final class CvmLimitCheck implements PipelineStep {
    @Override
    public final void handle(Chain chain, Object o) {
        PipelineStep.DefaultImpls.handle(this, chain, (PipelineContext) o);
    }

    @Override
    public final void execute(PipelineContext context) {
        ProcessingState processingState = (ProcessingState) context.getResolvedData();
        context.getTransactionData();
        // The flag is only ever set to true here, never cleared, so a value set by an earlier step
        // survives.
        for (Pair<CombinationConfiguration, ProcessingIndicators> pair : processingState.indicators) {
            ProcessingIndicators indicators = pair.getSecond();
            Amount readerCvmRequiredLimit = pair.getFirst().getReaderCvmRequiredLimit();
            // Inclusive, like the transaction limit: an amount equal to the CVM required limit
            // sets setCvmRequiredLimitExceeded(true); a null limit leaves the indicators untouched.
            if (readerCvmRequiredLimit != null && readerCvmRequiredLimit.getValue().compareTo(processingState.transactionData.getAmountAuthorized().getValue()) <= 0) {
                indicators.setCvmRequiredLimitExceeded(true);
            }
        }
        context.proceed();
    }
}
