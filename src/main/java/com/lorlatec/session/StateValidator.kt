package com.lorlatec.session

import com.gardatia.chain.Runner

/** A check of a session: it proceeds or rejects it. */
interface StateValidator<S> : com.s.t.Handler {
    fun validate(session: S)

    @Suppress("UNCHECKED_CAST")
    override fun handle(runner: Runner<in Any>, input: Any) = validate(input as S)
}
