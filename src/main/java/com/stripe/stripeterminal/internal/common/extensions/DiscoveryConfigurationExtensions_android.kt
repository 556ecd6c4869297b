/*
 * Decides whether discovery with a given configuration needs location-services validation: Tap to
 * Pay discovery does not, and every other subtype does. The when has no else branch, so a new
 * subtype must be classified here.
 */
package com.stripe.stripeterminal.internal.common.extensions

import androidx.annotation.AnyThread
import com.stripe.stripeterminal.external.models.DiscoveryConfiguration

@get:AnyThread
internal val DiscoveryConfiguration.requiresLocationServicesValidation: Boolean
    get() = when (this) {
        is DiscoveryConfiguration.TapToPayDiscoveryConfiguration ->
            false
        is DiscoveryConfiguration.InternetDiscoveryConfiguration,
        is DiscoveryConfiguration.BluetoothDiscoveryConfiguration,
        is DiscoveryConfiguration.UsbDiscoveryConfiguration,
        is DiscoveryConfiguration.EmbeddedDiscoveryConfiguration,
        is DiscoveryConfiguration.AppsOnDevicesDiscoveryConfiguration ->
            true
    }
