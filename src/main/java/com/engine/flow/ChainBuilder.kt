package com.engine.flow

import com.payment.chain.Chain

/** Builds a chain of handlers, with an optional last action that gets the execution once they have all proceeded. */
class ChainBuilder<T> {
    private val chain = Chain<Any>()

    fun add(handler: com.s.t.Handler): ChainBuilder<T> = apply { chain.add(handler) }

    fun onComplete(action: (Any) -> Unit): ChainBuilder<T> = apply {
        chain.add(object : StateHandler {
            override fun process(context: FlowContext) = action(context)
        })
    }

    fun build(): Chain<Any> = chain
}
