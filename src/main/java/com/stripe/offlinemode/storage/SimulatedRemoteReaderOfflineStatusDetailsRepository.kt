package com.stripe.offlinemode.storage

/** Tells a simulated remote reader of the offline payments kept and the network status, while listening. */
interface SimulatedRemoteReaderOfflineStatusDetailsRepository {
    fun startListening()

    fun stopListening()
}
