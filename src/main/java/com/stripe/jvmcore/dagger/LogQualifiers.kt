package com.stripe.jvmcore.dagger

import dagger.Lazy
import javax.inject.Qualifier

/** The client logger's parts. */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class ClientLogger

/** Log records queued in a tape (queue) file. */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class Tape

/** Log records kept in a SQLDelight database. */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class SqlDelight

/** A lazy value made from this one when first asked for. */
fun <T, U> Lazy<T>.lazilyMap(mapper: (T) -> U): Lazy<U> = LazyMapper(this, mapper)

/** Offline mode's parts. */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class Offline
