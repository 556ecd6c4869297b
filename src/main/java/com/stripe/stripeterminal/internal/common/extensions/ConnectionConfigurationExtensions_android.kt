/*
 * Derives per-connection-type flags, tags and settings from a ConnectionConfiguration using when
 * expressions over its subtypes. These cover whether activation, auto-reconnect or
 * location-services validation applies, which logging mode and tag string to report, and which
 * test reader update to use. Each getter is stateless, keeps no shared state and is annotated as
 * callable from any thread. Most when blocks list every subtype without an else branch, so adding
 * a subtype breaks compilation until each of them assigns it a value.
 */
package com.stripe.stripeterminal.internal.common.extensions

import androidx.annotation.AnyThread
import com.stripe.proto.terminal.clientlogger.pub.message.observability_schema.PosConnectivityEvent
import com.stripe.stripeterminal.external.models.ConnectionConfiguration
import com.stripe.stripeterminal.external.models.TapUseCase
import com.stripe.stripeterminal.external.models.TestReaderUpdate

/**
 * Only embedded connections skip activation; every other subtype requires it.
 */
@get:AnyThread
internal val ConnectionConfiguration.requiresActivation: Boolean
    get() = when (this) {
        is ConnectionConfiguration.EmbeddedConnectionConfiguration -> false
        is ConnectionConfiguration.BluetoothConnectionConfiguration,
        is ConnectionConfiguration.UsbConnectionConfiguration,
        is ConnectionConfiguration.InternetConnectionConfiguration,
        is ConnectionConfiguration.TapToPayConnectionConfiguration,
        is ConnectionConfiguration.AppsOnDevicesConnectionConfiguration,
        is ConnectionConfiguration.ExternalUsbChannelConfiguration -> {
            true
        }
    }

/**
 * Bluetooth, USB and Tap to Pay report the configuration's own autoReconnectOnUnexpectedDisconnect
 * setting, so the caller's choice decides. The remaining four subtypes always report false.
 */
@get:AnyThread
internal val ConnectionConfiguration.supportsAutoReconnect: Boolean
    get() = when (this) {
        is ConnectionConfiguration.BluetoothConnectionConfiguration -> autoReconnectOnUnexpectedDisconnect
        is ConnectionConfiguration.UsbConnectionConfiguration -> autoReconnectOnUnexpectedDisconnect
        is ConnectionConfiguration.TapToPayConnectionConfiguration -> autoReconnectOnUnexpectedDisconnect
        is ConnectionConfiguration.InternetConnectionConfiguration,
        is ConnectionConfiguration.AppsOnDevicesConnectionConfiguration,
        is ConnectionConfiguration.EmbeddedConnectionConfiguration,
        is ConnectionConfiguration.ExternalUsbChannelConfiguration -> {
            false
        }
    }

/**
 * Maps each subtype to exactly one logging mode, with no null case. Apps-on-devices is logged as
 * HANDOFF and the external USB channel as EXTERNAL_CHANNEL, so these names differ from the
 * configuration class names.
 */
@get:AnyThread
internal val ConnectionConfiguration.loggingConnectionMode: PosConnectivityEvent.ConnectionMode
    get() = when (this) {
        is ConnectionConfiguration.InternetConnectionConfiguration -> PosConnectivityEvent.ConnectionMode.INTERNET
        is ConnectionConfiguration.BluetoothConnectionConfiguration -> PosConnectivityEvent.ConnectionMode.BLUETOOTH
        is ConnectionConfiguration.UsbConnectionConfiguration -> PosConnectivityEvent.ConnectionMode.USB
        is ConnectionConfiguration.TapToPayConnectionConfiguration -> PosConnectivityEvent.ConnectionMode.TAP_TO_PAY
        is ConnectionConfiguration.AppsOnDevicesConnectionConfiguration -> PosConnectivityEvent.ConnectionMode.HANDOFF
        is ConnectionConfiguration.EmbeddedConnectionConfiguration -> PosConnectivityEvent.ConnectionMode.EMBEDDED
        is ConnectionConfiguration.ExternalUsbChannelConfiguration -> PosConnectivityEvent.ConnectionMode.EXTERNAL_CHANNEL
    }

/**
 * Returns the connection type tag value.
 *
 * Note: returns null for Embedded, Apps On Devices and Tap to Pay connections.
 */
@get:AnyThread
internal val ConnectionConfiguration.connectionTypeTagValue: String?
    get() {
        // Internet connections are tagged "ip", not "internet". Callers that build tags from this
        // value must skip it when it is null rather than emit an empty tag.
        return when (this) {
            is ConnectionConfiguration.InternetConnectionConfiguration -> "ip"
            is ConnectionConfiguration.BluetoothConnectionConfiguration -> "bluetooth"
            is ConnectionConfiguration.UsbConnectionConfiguration -> "usb"
            is ConnectionConfiguration.ExternalUsbChannelConfiguration -> "external_channel"
            is ConnectionConfiguration.EmbeddedConnectionConfiguration,
            is ConnectionConfiguration.AppsOnDevicesConnectionConfiguration,
            is ConnectionConfiguration.TapToPayConnectionConfiguration,
            -> null
        }
    }

/**
 * Returns true if the connection type is external USB channel, false otherwise.
 */

@get:AnyThread
internal val ConnectionConfiguration.isExternalUsbChannelConfiguration: Boolean
    get() {
        // A plain type check that needs no when expression, so new subtypes do not affect it.
        return this is ConnectionConfiguration.ExternalUsbChannelConfiguration
    }

/**
 * Tap to Pay is the only subtype whose answer depends on its contents. Embedded and all other
 * subtypes require validation unconditionally.
 */
@get:AnyThread
internal val ConnectionConfiguration.requiresLocationServicesValidation: Boolean
    get() = when (this) {
        is ConnectionConfiguration.EmbeddedConnectionConfiguration -> true
        is ConnectionConfiguration.TapToPayConnectionConfiguration -> {
            // The when is exhaustive over TapUseCase: Pay requires location validation and Verify
            // does not. Any new use case must be classified here before this compiles.
            when (this.useCase) {
                is TapUseCase.Pay -> true
                is TapUseCase.Verify -> false
            }
        }
        is ConnectionConfiguration.InternetConnectionConfiguration,
        is ConnectionConfiguration.BluetoothConnectionConfiguration,
        is ConnectionConfiguration.UsbConnectionConfiguration,
        is ConnectionConfiguration.AppsOnDevicesConnectionConfiguration,
        is ConnectionConfiguration.ExternalUsbChannelConfiguration -> {
            true
        }
    }

/**
 * The three subtypes that carry a testReaderUpdate pass it through: Bluetooth, USB and the
 * external USB channel. All other subtypes yield null, so callers must treat null as "no simulated
 * update requested".
 */
@get:AnyThread
internal val ConnectionConfiguration.testReaderUpdate: TestReaderUpdate?
    get() = when (this) {
        is ConnectionConfiguration.InternetConnectionConfiguration,
        is ConnectionConfiguration.AppsOnDevicesConnectionConfiguration,
        is ConnectionConfiguration.TapToPayConnectionConfiguration,
        is ConnectionConfiguration.EmbeddedConnectionConfiguration -> {
            null
        }
        is ConnectionConfiguration.BluetoothConnectionConfiguration ->
            testReaderUpdate
        is ConnectionConfiguration.UsbConnectionConfiguration ->
            testReaderUpdate
        is ConnectionConfiguration.ExternalUsbChannelConfiguration -> testReaderUpdate
    }
