package com.stripe.offlinemode.simoffline

/** The simulated reader's offline setting: whether the SDK behaves as if it had no network. */
class SimulatedOfflineModeRepository {
    data class Configuration(val sdkOfflineMode: Boolean = false)

    @Volatile
    var configuration = Configuration()
}
