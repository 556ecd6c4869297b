/*
 * A final pass over the combination pairs that turns the indicator flags set by earlier steps into
 * bits on each pair's qualifiers, then always proceeds. When QualifierResetter has run first, the
 * qualifiers edited here are the objects it obtained from copy(), not the configuration's own.
 */
package com.s.ar;

import com.talrolio.mpos.sdk.cardreader.config.CombinationConfiguration;
import com.talrolio.mpos.sdk.cardreader.config.TerminalTransactionQualifiers;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingIndicators;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingState;
import com.s.chain.Chain;
import com.s.pipeline.PipelineContext;
import com.s.pipeline.PipelineStep;

import kotlin.Pair;

/**
 * Applies each ProcessingIndicators' flags to its TerminalTransactionQualifiers; pairs without qualifiers are
 * skipped.
 */
public final class QualifierPostProcessor implements PipelineStep {
    @Override
    public final void handle(Chain chain, Object o) {
        PipelineStep.DefaultImpls.handle(this, chain, (PipelineContext) o);
    }

    @Override
    public final void execute(PipelineContext context) {
        for (Pair<CombinationConfiguration, ProcessingIndicators> pair : ((ProcessingState) context.getResolvedData()).indicators) {
            TerminalTransactionQualifiers transactionQualifiers = pair.getSecond().getQualifiers();
            if (transactionQualifiers != null) {
                ProcessingIndicators indicators = pair.getSecond();
                // For reader-offline-only qualifiers setContactlessApplicationNotAllowed(true) is set
                // instead of requiring an online cryptogram; the isFloorLimitExceeded() check below
                // follows the same rule.
                if (indicators.isStatusCheckRequested() || indicators.isZeroAmount()) {
                    if (transactionQualifiers.isReaderOfflineOnly()) {
                        indicators.setContactlessApplicationNotAllowed(true);
                    } else {
                        transactionQualifiers.setOnlineCryptogramRequired(true);
                    }
                }
                // For a pair flagged by FloorLimitCheck, this repeats that step's outcome on the
                // qualifiers the pair holds now.
                if (indicators.isFloorLimitExceeded()) {
                    if (transactionQualifiers.isReaderOfflineOnly()) {
                        indicators.setContactlessApplicationNotAllowed(true);
                    } else {
                        transactionQualifiers.setOnlineCryptogramRequired(true);
                    }
                }
                // Unlike the two checks above, CVM required is set whatever the offline-only
                // setting.
                if (indicators.isCvmRequiredLimitExceeded()) {
                    transactionQualifiers.setCvmRequired(true);
                }
            }
        }
        context.getResolvedData();
        context.proceed();
    }
}
