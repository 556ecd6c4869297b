package com.s.ar;

import com.talrolio.mpos.sdk.cardreader.config.CombinationConfiguration;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingIndicators;
import com.talrolio.mpos.sdk.transaction.processing.Dashboard;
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
        Dashboard dashboard = (Dashboard) context.getResolvedData();
        context.getTransactionData();
        for (Pair<CombinationConfiguration, ProcessingIndicators> pair : dashboard.As) {
            ProcessingIndicators indicators = pair.getSecond();
            Amount readerCvmRequiredLimit = pair.getFirst().getReaderCvmRequiredLimit();
            // Inclusive, like the transaction limit: an amount equal to the CVM required limit
            // sets setCvmRequiredLimitExceeded(true); a null limit leaves the indicators untouched.
            if (readerCvmRequiredLimit != null && readerCvmRequiredLimit.getValue().compareTo(dashboard.Dashboard.getAmountAuthorized().getValue()) <= 0) {
                indicators.setCvmRequiredLimitExceeded(true);
            }
        }
        context.proceed();
    }
}
