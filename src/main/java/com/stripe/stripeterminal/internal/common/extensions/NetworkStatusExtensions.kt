/*
 * Maps each of the SDK's three network states onto the protobuf state of the same meaning, one to
 * one.
 */
package com.stripe.stripeterminal.internal.common.extensions

import com.stripe.proto.api.sdk.ProtoNetworkStatus
import com.stripe.stripeterminal.external.models.NetworkStatus

/**
 * The `when` has no else branch, so adding a NetworkStatus value stops compilation until it is
 * mapped here.
 */
internal fun NetworkStatus.toProtoNetworkStatus(): ProtoNetworkStatus = when (this) {
    NetworkStatus.UNKNOWN -> ProtoNetworkStatus.NETWORK_STATUS_UNKNOWN
    NetworkStatus.ONLINE -> ProtoNetworkStatus.NETWORK_STATUS_ONLINE
    NetworkStatus.OFFLINE -> ProtoNetworkStatus.NETWORK_STATUS_OFFLINE
}
