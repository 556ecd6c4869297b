/*
 * Holds the simulated reader's configuration, starting with the default simulated card; volatile
 * so every thread reads the latest.
 */
package com.stripe.stripeterminal.internal.common.adapter

import com.stripe.stripeterminal.external.models.SimulatorConfiguration

/**
 * The simulated reader's configuration.
 */
internal class SimulatorConfigurationRepository {
    @Volatile
    var simulatorConfiguration: SimulatorConfiguration = SimulatorConfiguration()
}
