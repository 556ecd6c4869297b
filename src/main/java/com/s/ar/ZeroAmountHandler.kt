/*
 * Applies the zero-amount rule to each combination's indicators in place. When the authorized
 * amount is 0.0 and offline zero amounts are not enabled, the combination is marked not allowed or
 * online required, and the flow then proceeds.
 */
package com.s.ar

import com.talrolio.mpos.sdk.cardreader.config.CombinationConfiguration
import com.talrolio.mpos.sdk.transaction.processing.ProcessingIndicators
import com.talrolio.mpos.sdk.transaction.processing.ProcessingState
import com.engine.flow.FlowContext
import com.engine.flow.StateHandler

internal class ZeroAmountHandler : StateHandler {

    override fun process(terminal: FlowContext) {
        val conversionState = terminal.state() as ProcessingState
        terminal.getTransactionData()
        val preprocessingList: List<Pair<CombinationConfiguration, ProcessingIndicators>> = conversionState
                .preProcessingIndicators

        preprocessingList.forEach{
            val combinationConfiguration = it.first
            val builder = it.second
            // A null value fails the != true test below just as false does, so the zero-amount
            // rule still applies.
            val isZeroAmountOfflineAllowed = combinationConfiguration.zeroAmountAllowedForOfflineAllowed

            if(conversionState.transaction.amountAuthorized.isEqualTo(0.0) && isZeroAmountOfflineAllowed != true) {

                // Only an explicit false marks the combination not allowed. Null or true falls
                // through to online required, so a zero amount with zeroAmountAllowed null goes
                // online.
                if(combinationConfiguration.zeroAmountAllowed == false) {
                    builder.setNotAllowed(true)
                } else {
                    builder.setOnlineRequired(true)
                }
            }
        }
        terminal.proceed()
    }
}
