package com.sdk.chain

import com.payment.chain.Chain

/** Builds a chain run directly on its data: its steps, then what onSuccess gives once they have all gone on. */
class ChainBuilder<K> {
    private val chain = Chain<K>()

    fun add(step: com.lorlatec.pipeline.Step<K>): ChainBuilder<K> = apply { chain.add(step) }

    fun onSuccess(action: (K) -> Unit): ChainBuilder<K> = add(ChainStep { _, data -> action(data) })

    fun build(): Chain<K> = chain
}
