/*
 * Forwards simulated offline request stats, paired with the current network status, to a listener
 * while listening is active. startListening launches a coroutine in the given scope that combines
 * the repository's stats flow with a network status flow fetched from the provider at that moment.
 * Each emission is repacked into a proto OfflineStats and a proto network status and handed to the
 * listener. stopListening cancels that coroutine and clears the listener.
 */
package com.stripe.offlinemode.storage

import com.stripe.jvmcore.dagger.Offline
import com.stripe.offlinemode.OfflineStatusDetailsListener
import com.stripe.proto.api.sdk.OfflineStats
import com.stripe.stripeterminal.external.models.NetworkStatus
import com.stripe.stripeterminal.internal.common.extensions.toProtoNetworkStatus
import javax.inject.Provider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

internal class DefaultSimulatedRemoteReaderOfflineStatusDetailsRepository(
    val scope: CoroutineScope,
    @Offline private val offlineRepository: OfflineRepository,
    @Offline private val networkStatusFlowProvider: Provider<Flow<NetworkStatus>>,
    private val remoteOfflineStatusDetailsListener: OfflineStatusDetailsListener,
) : SimulatedRemoteReaderOfflineStatusDetailsRepository {

    var job: Job? = null

    override fun startListening() {
        job = scope.launch {
            offlineRepository
                .simulatedSposOfflineRequestStatsFlow
                .combine(networkStatusFlowProvider.get()) { (totalSize, limit, oldestCreatedAt), networkStatus ->
                    val offlineStats =
                        OfflineStats(
                            oldest_created_at = oldestCreatedAt,
                            limit = limit,
                            total_size = totalSize,
                        )
                    Pair(offlineStats, networkStatus.toProtoNetworkStatus())
                }.collect { (offlineStats, networkStatus) ->
                    // Forward the combined stats and network status to the listener
                    remoteOfflineStatusDetailsListener.onOfflineStatusDetailsChanged(offlineStats, networkStatus)
                }
        }
    }

    override fun stopListening() {
        // If startListening never ran, job is null and only the listener is cleared.
        job?.cancel()
        remoteOfflineStatusDetailsListener.clear()
    }
}
