/*
 * A runtime-retained Dagger qualifier; only bindings carrying it satisfy injections marked with
 * it.
 */
package com.stripe.jvmcore.dagger

import javax.inject.Qualifier

@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class IsTtpIncluded
