package com.stripe.core.updater

/** Applies an update of type [I] to the reader, with the progress of type [O]. */
interface Applicator<I, O>

/** Fetches the update of type [O] that a summary of type [I] names. */
interface Ingester<I, O>
