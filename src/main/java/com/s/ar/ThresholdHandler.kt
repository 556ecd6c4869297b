/*
 * Requests a status check for each combination that supports it when the authorized amount equals
 * the threshold. The indicators are changed in place in the pre-processing list, and the flow
 * proceeds whether or not any check was requested.
 */
package com.s.ar

import com.talrolio.mpos.sdk.cardreader.config.CombinationConfiguration
import com.talrolio.mpos.sdk.transaction.processing.ProcessingIndicators
import com.talrolio.mpos.sdk.transaction.processing.ProcessingState
import com.engine.flow.FlowContext
import com.engine.flow.StateHandler

internal class ThresholdHandler : StateHandler {

    override fun process(terminal: FlowContext) {
        val conversionState = terminal.state() as ProcessingState
        val preProcessingList: List<Pair<CombinationConfiguration, ProcessingIndicators>> = conversionState
                .preProcessingIndicators

        preProcessingList.forEach {
            val combinationConfiguration = it.first
            val statusCheck = combinationConfiguration.statusCheckSupported
            val builder = it.second

            // Compared with true, so a null statusCheckSupported is treated as unsupported.
            if(statusCheck == true) {
                if(conversionState.transaction.amountAuthorized.isEqualTo(threshold)) {
                    // The request flag is set before applyStatusCheck is called on the same
                    // indicators.
                    builder.setStatusCheckRequested(true)
                    builder.applyStatusCheck()
                }
            }
        }
        terminal.proceed()
    }

    /**
     * Initialised when the handler is constructed, so it is set before process can run despite
     * being declared after it.
     */
    private val threshold = 1.0
}
