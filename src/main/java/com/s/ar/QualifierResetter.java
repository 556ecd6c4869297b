package com.s.ar;

import com.talrolio.mpos.sdk.cardreader.config.CombinationConfiguration;
import com.talrolio.mpos.sdk.cardreader.config.TerminalTransactionQualifiers;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingIndicators;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingState;
import com.s.chain.Chain;
import com.s.pipeline.PipelineContext;
import com.s.pipeline.PipelineStep;

import kotlin.Pair;

public final class QualifierResetter implements PipelineStep {
    @Override
    public final void handle(Chain chain, Object o) {
        PipelineStep.DefaultImpls.handle(this, chain, (PipelineContext) o);
    }

    @Override
    public final void execute(PipelineContext context) {
        for (Pair<CombinationConfiguration, ProcessingIndicators> pair : ((ProcessingState) context.getResolvedData()).indicators) {
            // Pairs whose configuration has no qualifiers keep whatever their ProcessingIndicators already holds.
            TerminalTransactionQualifiers terminalTransactionQualifiers = pair.getFirst().getTerminalTransactionQualifiers();
            if (terminalTransactionQualifiers != null) {
                // Both required flags are cleared on the result of copy(), not on the
                // configuration's own object, and that copy is what ProcessingIndicators stores.
                terminalTransactionQualifiers = terminalTransactionQualifiers.copy();
                terminalTransactionQualifiers.setCvmRequired(false);
                terminalTransactionQualifiers.setOnlineCryptogramRequired(false);
                pair.getSecond().setQualifiers(terminalTransactionQualifiers);
            }
        }
        context.getResolvedData();
        context.proceed();
    }
}
