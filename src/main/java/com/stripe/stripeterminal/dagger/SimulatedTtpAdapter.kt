package com.stripe.stripeterminal.dagger

import javax.inject.Qualifier

/**
 * Marks the Tap to Pay adapter that runs on the simulated client.
 */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class SimulatedTtpAdapter
