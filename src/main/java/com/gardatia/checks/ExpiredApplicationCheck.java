/*
 * Decides on an expired application. When expiredApplication is false it always declines.
 * Otherwise declineIfCardExpired leads to choose, failing that processOnlineIfCardExpired leads to
 * deploy, and failing both it declines.
 */
package com.gardatia.checks;

import com.gardatia.analysisdata.TerminalActionAnalysisData;
import com.gardatia.flow.ProcessContext;
import com.gardatia.flow.ProcessStep;

public final class ExpiredApplicationCheck implements ProcessStep {

    @Override
    public void handle(com.gardatia.pipeline.Chain chain, Object business) {
        ProcessStep.Defaults.dispatch(this, chain, (ProcessContext) business);
    }

    @Override
    public void evaluate(final ProcessContext context) {
        final TerminalActionAnalysisData analysisData =
            (TerminalActionAnalysisData) context.analysisData();

        if (analysisData.expiredApplication) {
            // declineIfCardExpired is tested first, so when it and processOnlineIfCardExpired are
            // both true the result is choose, not deploy.
            if (analysisData.declineIfCardExpired) {
                context.choose();
            } else {
                if (analysisData.processOnlineIfCardExpired) {
                    context.deploy();
                } else {
                    context.decline();
                }
            }
        } else {
            context.decline();
        }
    }
}
