package com.payment.step

import com.payment.chain.Chain

/** Builds a flow of steps, with an optional last action that gets the execution once they have all proceeded. */
class FlowBuilder {
    private val chain = Chain<Any>()

    fun addStep(step: ProcessStep): FlowBuilder = apply { chain.add(step) }

    fun onComplete(action: (StepContext<*>) -> Unit): FlowBuilder = apply {
        chain.add(object : ProcessStep {
            override fun execute(context: StepContext<*>) = action(context)
        })
    }

    fun build(): Chain<Any> = chain
}

/** The data a nested flow runs on. */
typealias DataFlowInput<T> = com.s.ed.ConstantResolver<T>
