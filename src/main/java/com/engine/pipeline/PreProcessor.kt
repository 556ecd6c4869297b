/*
 * Runs pre-processing as a chain of nine state handlers, added in a fixed order from initializer
 * to finalizer, and drives it through the resolver held as dispatcher. When the chain completes,
 * ProcessingAction stores the resulting ProcessingState on the terminal's dispatcher and moves the
 * flow on.
 */
package com.engine.pipeline

import com.talrolio.mpos.sdk.transaction.processing.ProcessingState
import com.engine.flow.ChainBuilder
import com.engine.flow.FlowContext
import com.s.ed.Resolver
import com.engine.flow.StateHandler
import com.engine.preprocessing.CvmLimitHandler
import com.engine.preprocessing.FloorLimitHandler
import com.engine.preprocessing.PreProcessingFinalizer
import com.engine.preprocessing.PreProcessingInitializer
import com.s.ar.QualifierPostProcessor
import com.s.ar.QualifierResetter
import com.s.ar.ThresholdHandler
import com.engine.preprocessing.TransactionLimitHandler
import com.s.ar.ZeroAmountHandler

internal class PreProcessor private constructor(
        dispatcher: Resolver<@JvmSuppressWildcards ProcessingState>
) : StateHandler {

    /**
     * The public constructor supplies a new ProcessingStateResolver, while the private one accepts
     * any resolver.
     */
    constructor() : this(ProcessingStateResolver())

    private val dispatcher = dispatcher

    override fun process(terminal: FlowContext) {
        // A new chain with new handler instances is built on every call, so no handler state
        // carries over between runs.
        val chain = ChainBuilder<ProcessingState>()
                .add(PreProcessingInitializer())
                .add(QualifierResetter())
                .add(ThresholdHandler())
                .add(ZeroAmountHandler())
                .add(TransactionLimitHandler())
                .add(FloorLimitHandler())
                .add(CvmLimitHandler())
                .add(QualifierPostProcessor())
                .add(PreProcessingFinalizer())
                .onComplete(ProcessingAction(terminal))
                .build()

        terminal.runChain(dispatcher, chain)
    }

    private class ProcessingAction(private val terminal: FlowContext) : (Any) -> Unit {
        override fun invoke(it: Any) {
            // The completion callback is typed as taking Any, so this cast throws
            // ClassCastException if it is given anything but a FlowContext.
            it as FlowContext

            // The state is read from the context passed in but stored on the captured terminal's
            // dispatcher before proceeding, so later steps see the updated ProcessingState.
            terminal.dispatcher.processingState = it.state() as ProcessingState
            it.proceed()
        }
    }
}
