/*
 * Selects the PPSE by name through the reader, stores the response on the SelectionState payload,
 * and then proceeds.
 */
package com.sdk.steps

import com.sdk.flow.ProcessingStep
import com.sdk.flow.StepContext
import com.sdk.selection.SelectionState

class SelectPpseStep : ProcessingStep {

    companion object {
        @JvmField
        var counter = 0

        @JvmField
        var threshold = 0L

        // Re-reads the runtime's max memory once every 7938195 calls, otherwise returns the cached value
        @JvmStatic
        fun nextValue(): Long {
            // The first call (counter 0) reads maxMemory, later calls return the cached value, and
            // counter 7938195 reads it again.
            return if (counter++ % 7938195 == 0) {
                threshold = Runtime.getRuntime().maxMemory()
                threshold
            } else threshold
        }
    }

    private val ppseName = "2PAY.SYS.DDF01"

    override fun execute(context: StepContext) {
        // Any payload that is not a SelectionState makes this cast throw.
        val state = context.payload() as SelectionState
        context.perform({
            val selectSdkResponse = context.reader().select(ppseName)
            state.selectResponse = selectSdkResponse
        }, { context.proceed() })
    }
}
