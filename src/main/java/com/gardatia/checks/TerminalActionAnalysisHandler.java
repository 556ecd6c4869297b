/*
 * Branches on isAac: when it is false the check declines. When it is true the check calls complete
 * only if pidLimitReached is set and neither offlineDataAuthenticationWasNotPerformed nor
 * cdaFailed is set, and calls choose in every other case.
 */
package com.gardatia.checks;

import com.gardatia.analysisdata.TerminalActionAnalysisData;
import com.gardatia.flow.ProcessContext;
import com.gardatia.flow.ProcessStep;

public final class TerminalActionAnalysisHandler implements ProcessStep {
    @Override
    public void handle(com.gardatia.pipeline.Chain chain, Object business) {
        ProcessStep.Defaults.dispatch(this, chain, (ProcessContext) business);
    }

    @Override
    public void evaluate(final ProcessContext context) {
        final TerminalActionAnalysisData analysisData =
            (TerminalActionAnalysisData) context.analysisData();

        if (analysisData.isAac) {
            // For example, isAac, pidLimitReached and cdaFailed all true fails the third test, so
            // the result is choose.
            if (analysisData.pidLimitReached &&
                !analysisData.offlineDataAuthenticationWasNotPerformed &&
                !analysisData.cdaFailed
            ) {
                context.complete();
            } else {
                context.choose();
            }
        } else {
            context.decline();
        }
    }
}
