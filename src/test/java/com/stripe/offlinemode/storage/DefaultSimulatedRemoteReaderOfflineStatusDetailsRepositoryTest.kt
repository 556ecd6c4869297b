/*
 * Checks that the repository passes the offline request stats and the network status to the
 * listener while listening, and clears the listener when listening stops. Unconfined dispatch on
 * GlobalScope lets collection run inside the calls that change the flows, so the test needs no
 * waiting.
 */
package com.stripe.offlinemode.storage

import com.stripe.offlinemode.OfflineStatusDetailsListener
import com.stripe.proto.api.sdk.OfflineStats
import com.stripe.proto.api.sdk.ProtoNetworkStatus
import com.stripe.stripeterminal.external.models.NetworkStatus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.plus
import org.junit.Assert.assertEquals
import org.junit.Test

/** The simulated remote reader is told of the kept payments and the network status while listening. */
class DefaultSimulatedRemoteReaderOfflineStatusDetailsRepositoryTest {
    /**
     * Each entry pairs the stats' total_size with the status given to the listener.
     */
    private val told = mutableListOf<Pair<Long?, ProtoNetworkStatus>>()
    private var cleared = false
    private val network = MutableStateFlow(NetworkStatus.ONLINE)
    private val repository = DefaultSimulatedRemoteReaderOfflineStatusDetailsRepository(
        GlobalScope + Dispatchers.Unconfined,
        object : OfflineRepository {
            override fun discoverOfflineReaderList() = emptyList<com.stripe.stripeterminal.external.models.Reader>()
            // One fixed stats triple; its first value is expected as total_size.
            override val simulatedSposOfflineRequestStatsFlow = flowOf(Triple(2_048L, 10_000L, 1_700_000_000_000L))
        },
        { network },
        object : OfflineStatusDetailsListener {
            override fun onOfflineStatusDetailsChanged(offlineStats: OfflineStats, networkStatus: ProtoNetworkStatus) {
                told += offlineStats.total_size to networkStatus
            }
            override fun clear() {
                cleared = true
            }
        },
    )

    @Test
    fun statsAndNetworkStatusReachTheListenerUntilItStops() {
        repository.startListening()
        network.value = NetworkStatus.OFFLINE
        // After this, changes are no longer reported and the listener has been cleared.
        repository.stopListening()
        network.value = NetworkStatus.ONLINE
        // The ONLINE status at start and the OFFLINE change are reported; the final ONLINE came
        // after stopping.
        assertEquals(listOf(2_048L to ProtoNetworkStatus.NETWORK_STATUS_ONLINE, 2_048L to ProtoNetworkStatus.NETWORK_STATUS_OFFLINE), told)
        assertEquals(true, cleared)
    }
}
