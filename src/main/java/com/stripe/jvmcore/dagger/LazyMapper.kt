package com.stripe.jvmcore.dagger

import dagger.Lazy

/**
 * A [Lazy] that is initialized by mapping another [Lazy].
 *
 * Given a `Lazy<T>`, this holder would be created by
 * providing a function that would convert `T -> U`. On first call to [get], it would call
 * `get()` on the backing `Lazy<T>` and then pipe the result through the [mapper]. The resulting
 * value would then be lazily cached and can be accessed directly on subsequent [get] calls.
 */
internal class LazyMapper<T, U>(
    source: Lazy<T>,
    mapper: (T) -> U,
) : Lazy<U> {
    /**
     * Kotlin's default lazy is synchronized, so source.get() and mapper run at most once; if
     * mapper throws, nothing is cached and the next get tries again.
     */
    val value: U by lazy { mapper(source.get()) }
    override fun get(): U = value
}
