/*
 * Calls choose on the context when any one of requestedServiceNotAllowedForCardProduct,
 * cardAppearsOnTerminalExceptionFile or iccDataMissing is set, and decline when none is.
 */
package com.gardatia.checks;

import com.gardatia.analysisdata.TerminalActionAnalysisData;
import com.gardatia.flow.ProcessContext;
import com.gardatia.flow.ProcessStep;

public final class CardRestrictionCheck implements ProcessStep {
    @Override
    public void handle(com.gardatia.pipeline.Chain chain, Object business) {
        ProcessStep.Defaults.dispatch(this, chain, (ProcessContext) business);
    }

    @Override
    public void evaluate(final ProcessContext context) {
        final TerminalActionAnalysisData analysisData =
            (TerminalActionAnalysisData) context.analysisData();

        // The three flags are ORed, so it does not matter which one is set; for example,
        // iccDataMissing alone already leads to choose.
        if (analysisData.requestedServiceNotAllowedForCardProduct ||
            analysisData.cardAppearsOnTerminalExceptionFile ||
            analysisData.iccDataMissing
        ) {
            context.choose();
        } else {
            context.decline();
        }
    }
}
