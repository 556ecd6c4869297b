package com.stripe.stripeterminal.internal.common.terminalsession

import com.stripe.stripeterminal.external.models.DisconnectReason
import com.stripe.stripeterminal.external.models.Reader
import com.stripe.stripeterminal.internal.common.Adapter
import com.stripe.stripeterminal.internal.common.TerminalStatusManager

/**
 * The connected Tap to Pay reader's session. It has no offline mode and no device updates to
 * handle; an emergency disconnect drops the reader's link before reporting.
 */
internal class DefaultReaderSession(
    override val statusManager: TerminalStatusManager,
    private val adapter: Adapter,
) : ReaderSession {
    override fun synchronizeSimulatedOfflineMode(connectedReader: Reader) {}

    override fun handleMposDeviceUpdates(connectedReader: Reader) {}

    override fun emergencyDisconnectReader(disconnectReason: DisconnectReason, doFinally: () -> Unit) {
        adapter.disconnectReader()
        doFinally()
    }

    override fun emergencyRebootReader() {
        emergencyDisconnectReader(DisconnectReason.UNKNOWN)
    }
}
