/*
 * Adapts the repository's discovered offline readers into an OfflineIpReaderStore lookup that
 * keeps only Android device types.
 */
package com.stripe.offlinemode.storage

import com.stripe.offlinemode.OfflineIpReaderStore
import com.stripe.stripeterminal.internal.common.extensions.DeviceTypeExtensions.isAndroidDevice

public val OfflineRepository.ipReaderStore: OfflineIpReaderStore
    get() {
        return OfflineIpReaderStore { locationWhitelist: String? ->
            discoverOfflineReaderList()
                .filter { it.deviceType.isAndroidDevice }
                .filter { locationWhitelist == null || locationWhitelist == it.location?.id }
        }
    }
