/*
 * Holds the flow for the outcome's hold time before proceeding. When the wait ends,
 * HoldTimeElapsed sends any pending restart UI request and then proceeds.
 */
package com.s.au

import com.engine.flow.FlowContext
import com.engine.flow.StateHandler
import com.s.aw.TransactionState

internal class HoldTimeHandler : StateHandler {

    override fun process(terminal: FlowContext) {

        val currentState = terminal.state() as TransactionState
        val currentRequest = currentState.outcomeRequest
        val terminalHoldTime: Int? = currentRequest?.holdTime;
        // Falls back to 0 when there is no outcome request or it has no hold time.
        val usedHoldTime= if (currentRequest != null && terminalHoldTime != null)
            (terminalHoldTime.toLong())
        else
            defaultHoldTime

        // Each hold-time unit becomes 100 ms; for example, a hold time of 13 gives 1300.
        var holdTimeMs = usedHoldTime * multiplier

        val message = if(terminal.dispatcher.holdTimeEnabled) "1" else "0"

        // A wait is scheduled only when hold time is enabled and the result is positive. A zero
        // hold time, or hold time disabled, proceeds at once.
        if(terminal.dispatcher.holdTimeEnabled && (holdTimeMs > defaultHoldTime)) {
            terminal.parent(holdTimeMs, HoldTimeElapsed(terminal, this, terminal))
        } else {
            terminal.proceed()
        }
    }

    private class HoldTimeElapsed(val context: FlowContext, val handler: HoldTimeHandler, val currentOperation : FlowContext) : () -> Unit {
        override fun invoke() {
            val conversionState = context.state() as TransactionState

            if(conversionState.restartRequest != null) {
                currentOperation.sendUiRequest(conversionState.restartRequest!!)
            }

            context.proceed()
        }
    }

    private val defaultHoldTime = 0L
    private val multiplier = 100
}
