package com.stripe.offlinemode

import com.stripe.proto.api.sdk.OfflineStats
import com.stripe.proto.api.sdk.ProtoNetworkStatus

/** Told of the offline payments kept and the network status, for a remote reader to show. */
interface OfflineStatusDetailsListener {
    fun onOfflineStatusDetailsChanged(offlineStats: OfflineStats, networkStatus: ProtoNetworkStatus)

    /** Forgets what it was told. */
    fun clear()
}
