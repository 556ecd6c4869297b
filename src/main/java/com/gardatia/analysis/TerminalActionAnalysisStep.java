/*
 * Runs terminal action analysis as one process step. evaluate gives the context a resolver that
 * builds TerminalActionAnalysisData and a chain of five checks, and each check reads that data
 * back through context.analysisData() with a cast. The public no-argument constructor wires in
 * TerminalActionAnalysisDataResolver, and the private constructor stores whatever resolver it is
 * given.
 */
package com.gardatia.analysis;

import com.gardatia.analysisdata.TerminalActionAnalysisData;
import com.gardatia.checks.ApplicationNotEffectiveCheck;
import com.gardatia.checks.CardRestrictionCheck;
import com.gardatia.checks.TerminalActionAnalysisHandler;
import com.gardatia.flow.ProcessContext;
import com.gardatia.flow.ProcessStep;
import com.s.ed.Resolver;

public final class TerminalActionAnalysisStep implements ProcessStep {
    private final Resolver<TerminalActionAnalysisData> resolver;

    @Override
    public void handle(com.gardatia.pipeline.Chain chain, Object business) {
        ProcessStep.Defaults.dispatch(this, chain, (ProcessContext) business);
    }

    private TerminalActionAnalysisStep(
        final Resolver<TerminalActionAnalysisData> resolver
    ) {
        this.resolver = resolver;
    }

    public TerminalActionAnalysisStep() {
        this(new com.gardatia.analysisdata.TerminalActionAnalysisDataResolver());
    }

    @Override
    public void evaluate(final ProcessContext context) {
        // The checks are added in this order, so reordering the add calls changes the order the
        // built chain holds them in.
        context.execute(
            resolver,
            new com.gardatia.flow.ChainBuilder()
                .add(new TerminalActionAnalysisHandler())
                .add(new com.gardatia.checks.TransactionCertificateCheck())
                .add(new CardRestrictionCheck())
                .add(new com.gardatia.checks.ExpiredApplicationCheck())
                .add(new ApplicationNotEffectiveCheck())
        );
    }
}
