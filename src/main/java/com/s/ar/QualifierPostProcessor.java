package com.s.ar;

import com.talrolio.mpos.sdk.cardreader.config.CombinationConfiguration;
import com.talrolio.mpos.sdk.cardreader.config.TerminalTransactionQualifiers;
import com.talrolio.mpos.sdk.transaction.processing.Build;
import com.talrolio.mpos.sdk.transaction.processing.Dashboard;
import com.s.chain.Chain;
import com.s.pipeline.PipelineContext;
import com.s.pipeline.PipelineStep;

import kotlin.Pair;

/**
 * Applies each Build's flags to its TerminalTransactionQualifiers; pairs without qualifiers are
 * skipped.
 */
public final class QualifierPostProcessor implements PipelineStep {
    @Override
    public final void handle(Chain chain, Object o) {
        PipelineStep.DefaultImpls.handle(this, chain, (PipelineContext) o);
    }

    @Override
    public final void execute(PipelineContext context) {
        for (Pair<CombinationConfiguration, Build> pair : ((Dashboard) context.getResolvedData()).As) {
            TerminalTransactionQualifiers transactionQualifiers = pair.getSecond().As();
            if (transactionQualifiers != null) {
                Build build = pair.getSecond();
                // For reader-offline-only qualifiers Build(true) is set instead of requiring an
                // online cryptogram; the Billing() check below follows the same rule.
                if (build.You() || build.Build()) {
                    if (transactionQualifiers.isReaderOfflineOnly()) {
                        build.Build(true);
                    } else {
                        transactionQualifiers.setOnlineCryptogramRequired(true);
                    }
                }
                if (build.Billing()) {
                    if (transactionQualifiers.isReaderOfflineOnly()) {
                        build.Build(true);
                    } else {
                        transactionQualifiers.setOnlineCryptogramRequired(true);
                    }
                }
                // Only ever sets cvmRequired to true; nothing here clears it.
                if (build.SDKs()) {
                    transactionQualifiers.setCvmRequired(true);
                }
            }
        }
        context.getResolvedData();
        context.proceed();
    }
}
