/*
 * Branches on isTc: when it is false, or when both offlineDataAuthenticationWasNotPerformed and
 * cdaFailed are false, the check declines. When either of those two is true,
 * switchOtherInterfaceIfOdaFailed leads to retry, failing that processOnlineIfCdaFailed leads to
 * deploy, and failing both it declines.
 */
package com.gardatia.checks;

import com.gardatia.analysisdata.TerminalActionAnalysisData;
import com.gardatia.flow.ProcessContext;
import com.gardatia.flow.ProcessStep;

public final class TransactionCertificateCheck implements ProcessStep {

    @Override
    public void handle(com.gardatia.pipeline.Chain chain, Object business) {
        ProcessStep.Defaults.dispatch(this, chain, (ProcessContext) business);
    }

    @Override
    public void evaluate(final ProcessContext context) {
        final TerminalActionAnalysisData analysisData =
            (TerminalActionAnalysisData) context.analysisData();

        if (analysisData.isTc) {
            if (analysisData.offlineDataAuthenticationWasNotPerformed ||
                analysisData.cdaFailed
            ) {
                // The switch flag wins over processOnlineIfCdaFailed: with isTc, cdaFailed and
                // both option flags true, the result is retry.
                if (analysisData.switchOtherInterfaceIfOdaFailed) {
                    context.retry();
                } else {
                    if (analysisData.processOnlineIfCdaFailed) {
                        context.deploy();
                    } else {
                        context.decline();
                    }
                }
            } else {
                context.decline();
            }
        } else {
            context.decline();
        }
    }
}
