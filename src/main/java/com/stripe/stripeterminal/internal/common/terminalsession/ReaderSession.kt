/*
 * Interface for a connected reader session, covering simulated offline sync, MPOS device updates,
 * emergency disconnect and emergency reboot. The default doFinally of emergencyDisconnectReader
 * turns the current connection status into the matching status-manager report.
 */
package com.stripe.stripeterminal.internal.common.terminalsession

import com.stripe.stripeterminal.external.models.ConnectionStatus
import com.stripe.stripeterminal.external.models.DisconnectReason
import com.stripe.stripeterminal.external.models.Reader
import com.stripe.stripeterminal.external.models.TerminalException
import com.stripe.stripeterminal.internal.common.TerminalStatusManager

/**
 * Manages a connected reader session: emergency disconnect, reboot, and MPOS device updates.
 */
internal interface ReaderSession {

    val statusManager: TerminalStatusManager

    @Throws(TerminalException::class)
    fun synchronizeSimulatedOfflineMode(connectedReader: Reader)

    @Throws(TerminalException::class)
    fun handleMposDeviceUpdates(connectedReader: Reader)

    /**
     * The default is used when a caller passes no doFinally; the report it picks depends on the
     * status read when the lambda runs.
     */
    fun emergencyDisconnectReader(disconnectReason: DisconnectReason, doFinally: () -> Unit = {
        when (statusManager.connectionStatus) {
            ConnectionStatus.DISCOVERING,
            ConnectionStatus.NOT_CONNECTED -> { /* No-op a.k.a. nothing to do */
            }
            // A failed reconnect, connect or live connection each has its own report, and all of
            // them carry the same disconnectReason.
            ConnectionStatus.RECONNECTING -> statusManager.reportReaderReconnectFailed(disconnectReason)
            ConnectionStatus.CONNECTING -> statusManager.reportReaderConnectFailed(disconnectReason)
            ConnectionStatus.CONNECTED -> statusManager.reportReaderDisconnected(disconnectReason)
        }
    })

    fun emergencyRebootReader()

}
