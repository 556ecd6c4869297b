/*
 * Waits for the card reader to report completion, bounded by the state's timeout. parent receives
 * timeoutMillis with a Terminate callback that fails the flow with TIMEOUT. A completion event
 * calls terminate and then proceeds.
 */
package com.s.au

import com.engine.events.CompletionListener
import com.engine.flow.FlowContext
import com.s.ed.ModeType
import com.engine.flow.StateHandler
import com.s.aw.TransactionState

internal class CardPresenceHandler : StateHandler {

    override fun process(context: FlowContext) {
        val state: TransactionState = context.state() as TransactionState

        // With TransactionState's default, the bound is 30000 ms unless a different timeout was
        // given.
        context.parent(state.timeoutMillis, Terminate(context))

        context.readerEvents.setListener(object : CompletionListener{
            override fun onComplete() {
                context.terminate()
                context.proceed()
            }
        })
    }

    private class Terminate(private val context: FlowContext) : () -> Unit {
        override fun invoke(){
            context.orderOrFail(ModeType.TIMEOUT)
        }
    }
}
