/*
 * Last check in the terminal action analysis chain: it calls deploy on the context when
 * applicationNotEffectiveYet is set and decline otherwise.
 */
package com.gardatia.checks;

import com.gardatia.analysisdata.TerminalActionAnalysisData;
import com.gardatia.flow.ProcessContext;
import com.gardatia.flow.ProcessStep;

public final class ApplicationNotEffectiveCheck implements ProcessStep {

    @Override
    public void handle(com.gardatia.pipeline.Chain chain, Object business) {
        // Throws ClassCastException if business is not a ProcessContext.
        ProcessStep.Defaults.dispatch(this, chain, (ProcessContext) business);
    }

    @Override
    public void evaluate(final ProcessContext context) {
        final TerminalActionAnalysisData analysisData =
            (TerminalActionAnalysisData) context.analysisData();

        if (analysisData.applicationNotEffectiveYet) {
            context.deploy();
        } else {
            context.decline();
        }
    }
}
