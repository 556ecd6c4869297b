/*
 * Tries to activate and connect a reader on the calling thread. It reports progress to the status
 * manager and the outcome to the app's ReaderCallback, then returns a BackgroundActivationResult
 * telling the caller whether the work ended here or must run as an operation of its own.
 */
package com.stripe.stripeterminal.internal.common.terminalsession.activate

import com.stripe.stripeterminal.external.callable.ReaderCallback
import com.stripe.stripeterminal.external.models.ConnectionConfiguration
import com.stripe.stripeterminal.external.models.Reader
import com.stripe.stripeterminal.external.models.TapUseCase
import com.stripe.stripeterminal.external.models.TerminalException
import com.stripe.stripeterminal.internal.common.Adapter
import com.stripe.stripeterminal.internal.common.TerminalStatusManager

/**
 * Activates a reader with the payments API and connects it, telling the app's [callback]; a
 * reader whose use case needs no location cannot be activated here.
 */
internal class BackgroundReaderActivator(
    private val adapter: Adapter,
    private val statusManager: TerminalStatusManager,
    private val callback: ReaderCallback,
) {
    fun activateInBackground(reader: Reader, config: ConnectionConfiguration): BackgroundActivationResult {
        val ttp = config as? ConnectionConfiguration.TapToPayConnectionConfiguration
        // Only a Tap to Pay configuration with the Pay use case goes on. Any other configuration,
        // where ttp is null, also fails this check and yields CannotBeAttempted with no status
        // change and no callback.
        if (ttp?.useCase !is TapUseCase.Pay) return BackgroundActivationResult.CannotBeAttempted
        // Connecting is reported before the adapter call, and connected only once the adapter
        // returns the connected reader.
        statusManager.connecting()
        return try {
            val connected = adapter.connectReader(reader, config)
            statusManager.connected(connected, ttp.tapToPayReaderListener)
            callback.onSuccess(connected)
            BackgroundActivationResult.ActivationCompleted
        } catch (e: TerminalException) {
            callback.onFailure(e)
            BackgroundActivationResult.ActivationFailed(e)
        }
    }
}
