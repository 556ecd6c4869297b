/*
 * Simulates a Tap to Pay reader inside the client. Activation marks the connection manager
 * connected and returns a serial built from the app UUID. A card read, after a fixed 500 ms delay,
 * returns whatever EMV data emvBlobProvider gives at that moment. collectPaymentMethod needs an
 * earlier connect, stores the listener in the inherited field and shows the NFC prompt with a
 * cancel button. It then races the delayed tap against a cancel on the reader and reports
 * processing only for a completed tap. disconnect goes through the same connection manager.
 */
package com.stripe.cots.common

import com.stripe.cots.aidlservice.TtpActivateReaderResponse
import com.stripe.cots.aidlservice.TtpHandleNonCardPaymentMethodConfirmationResponse
import com.stripe.cots.aidlservice.TtpLocaleConfig
import com.stripe.cots.aidlservice.TtpUpdateReaderResponse
import com.stripe.cots.common.compatibility.PreFlightChecks
import com.stripe.currency.Amount
import com.stripe.hardware.paymentcollection.Disposition
import com.stripe.hardware.paymentcollection.PaymentCollectionResultType
import com.stripe.hardware.paymentcollection.TransactionType
import com.stripe.paymentcollection.PaymentCollectionListener
import com.stripe.stripeterminal.external.models.TerminalErrorCode
import com.stripe.stripeterminal.external.models.TerminalException
import com.stripe.transaction.NonCardPaymentMethodData
import com.stripe.transaction.payment.TtpPayment
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay

/**
 * The simulated Tap to Pay reader of debug builds: it runs in the SDK's process and, once the
 * cardholder is asked to tap, presents the configured simulated card's EMV data.
 */
class SimulatedTtpClient(
    private val preFlightChecks: PreFlightChecks,
    private val emvBlobProvider: () -> String,
    private val ttpConnectionManager: TtpConnectionManager,
) : ListeningTtpClient() {
    override suspend fun runPreFlightChecks(): PreFlightChecks.Result = preFlightChecks.run()

    override suspend fun activateReader(
        stripeSessionToken: String,
        sdkRpcSessionToken: String,
        readerRpcSessionToken: String,
        stripeAccountId: String,
        clientType: String,
        clientVersion: String,
        appUuid: String,
        countryCode: String,
        localeConfig: TtpLocaleConfig,
    ): TtpActivateReaderResponse {
        // connect() returns at once when already connected, so activating twice does not connect
        // twice.
        ttpConnectionManager.connect()
        // For appUuid "abc" the serial is "SIMULATED-abc" and the firmware version is "simulated".
        return TtpActivateReaderResponse(serialNumber = "SIMULATED-$appUuid", firmwareVersion = FIRMWARE_VERSION)
    }

    /**
     * A cancel from the reader's screen before the tap fails the read with CANCELED_BY_READER.
     */
    override suspend fun collectPaymentMethod(amount: Amount, listener: PaymentCollectionListener): TtpPayment = coroutineScope {
        // Checked before the listener is stored, so a call on an unconnected reader leaves the
        // stored listener unchanged.
        if (!ttpConnectionManager.isConnected) {
            throw TerminalException(TerminalErrorCode.NOT_CONNECTED_TO_READER, "The simulated reader is not connected.")
        }
        this@SimulatedTtpClient.listener = listener
        // The tap is a child of coroutineScope, so cancelling the caller's coroutine also cancels
        // the pending delay. The EMV blob is read when the delay ends, not when the client is
        // built.
        val tap = async {
            delay(TAP_DELAY_MS)
            TtpPayment(emvData = emvBlobProvider())
        }
        // Both a reader cancel and an outer cancellation surface as CancellationException from
        // await; this flag tells them apart.
        var canceledOnReader = false
        // Only Disposition.Canceled is acted on. If it arrives after the tap finished, cancelling
        // a completed Deferred has no effect and the payment is still returned.
        listener.onRequestNfcCollection(showCancelButton = true) { disposition ->
            if (disposition is Disposition.Canceled) {
                canceledOnReader = true
                tap.cancel()
            }
        }
        val payment = try {
            tap.await()
        } catch (e: CancellationException) {
            // An outer cancellation is rethrown unchanged so normal coroutine cancellation still
            // propagates.
            if (!canceledOnReader) throw e
            // The inherited complete() is called with CANCELLED before the read fails with
            // CANCELED_BY_READER.
            complete(PaymentCollectionResultType.CANCELLED)
            throw TerminalException(TerminalErrorCode.CANCELED_BY_READER, "The payment was canceled on the reader.")
        }
        listener.onProcessing(TransactionType.PAYMENT, null, amount, null)
        payment
    }

    override suspend fun handleNonCardPaymentMethodConfirmationResponse(
        data: NonCardPaymentMethodData,
    ): TtpHandleNonCardPaymentMethodConfirmationResponse = TtpHandleNonCardPaymentMethodConfirmationResponse(data.shouldDisplayImage)

    /** The simulated reader has no firmware to update. */
    override suspend fun updateReader(): TtpUpdateReaderResponse = TtpUpdateReaderResponse(updated = false)

    override suspend fun disconnect() {
        ttpConnectionManager.disconnect()
    }

    private companion object {
        const val FIRMWARE_VERSION = "simulated"
        const val TAP_DELAY_MS = 500L
    }
}
