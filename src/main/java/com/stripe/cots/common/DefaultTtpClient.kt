/*
 * Drives the phone's Tap to Pay reader over Android Messenger. activateReader connects through the
 * connection manager; collectPaymentMethod then sends one collect request to the bound service and
 * suspends until the service replies. A reply carrying an error fails the collection and throws;
 * otherwise its EMV string becomes the TtpPayment. The listener stored during a read is the one
 * ListeningTtpClient later uses for the auth response and charge updates.
 */
package com.stripe.cots.common

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.Messenger
import com.stripe.cots.aidlservice.TtpActivateReaderResponse
import com.stripe.cots.aidlservice.TtpHandleNonCardPaymentMethodConfirmationResponse
import com.stripe.cots.aidlservice.TtpLocaleConfig
import com.stripe.cots.aidlservice.TtpService
import com.stripe.cots.aidlservice.TtpUpdateReaderResponse
import com.stripe.cots.common.compatibility.PreFlightChecks
import com.stripe.currency.Amount
import com.stripe.hardware.paymentcollection.PaymentCollectionResultType
import com.stripe.hardware.paymentcollection.TransactionType
import com.stripe.logging.terminal.log.SimpleLogger
import com.stripe.loggingmodels.ApplicationTrace
import com.stripe.loggingmodels.ApplicationTraceResult
import com.stripe.paymentcollection.PaymentCollectionListener
import com.stripe.stripeterminal.external.models.TerminalErrorCode
import com.stripe.stripeterminal.external.models.TerminalException
import com.stripe.transaction.NonCardPaymentMethodData
import com.stripe.transaction.payment.TtpPayment
import kotlinx.coroutines.CompletableDeferred

/**
 * The phone's own Tap to Pay reader, reached through the bound [TtpService].
 */
class DefaultTtpClient(
    private val applicationContext: Context,
    private val preFlightChecks: PreFlightChecks,
    private val ttpConnectionManager: TtpConnectionManager,
    private val log: SimpleLogger<ApplicationTrace, ApplicationTraceResult>,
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
        ttpConnectionManager.connect()
        return TtpActivateReaderResponse(serialNumber = appUuid, firmwareVersion = null)
    }

    /**
     * Throws NOT_CONNECTED_TO_READER at once when the connection manager holds no service
     * Messenger.
     */
    override suspend fun collectPaymentMethod(amount: Amount, listener: PaymentCollectionListener): TtpPayment {
        val service = ttpConnectionManager.service
            ?: throw TerminalException(TerminalErrorCode.NOT_CONNECTED_TO_READER, "The Tap to Pay reader is not connected.")
        // The listener is stored before the request goes out, so complete() on the error path
        // below reaches this read's listener.
        this.listener = listener
        listener.onRequestNfcCollection(showCancelButton = true) {}
        val reply = CompletableDeferred<Bundle>()
        val request = Message.obtain(null, TtpService.REQUEST_COLLECT).apply {
            data = Bundle().apply {
                putLong(TtpService.KEY_AMOUNT, amount.value)
                putString(TtpService.KEY_CURRENCY, amount.currency.name.lowercase())
            }
            // The reply Handler runs on the main looper and completes the deferred with the
            // reply's Bundle. CompletableDeferred completes only once, so any later reply changes
            // nothing.
            replyTo = Messenger(Handler(Looper.getMainLooper()) { reply.complete(it.data); true })
        }
        service.send(request)
        // Suspends with no timeout until the service answers.
        val answer = reply.await()
        // TtpService puts KEY_ERROR in every reply it sends. The listener therefore gets
        // DEVICE_FAILURE, and the caller gets a TAP_TO_PAY_UNSUPPORTED_DEVICE exception.
        answer.getString(TtpService.KEY_ERROR)?.let {
            log.w("card read failed", "error" to it)
            complete(PaymentCollectionResultType.DEVICE_FAILURE)
            throw TerminalException(TerminalErrorCode.TAP_TO_PAY_UNSUPPORTED_DEVICE, it)
        }
        listener.onProcessing(TransactionType.PAYMENT, null, amount, null)
        // A reply with neither an error nor KEY_EMV gives a TtpPayment whose emvData is null.
        return TtpPayment(emvData = answer.getString(TtpService.KEY_EMV))
    }

    override suspend fun handleNonCardPaymentMethodConfirmationResponse(
        data: NonCardPaymentMethodData,
    ): TtpHandleNonCardPaymentMethodConfirmationResponse = TtpHandleNonCardPaymentMethodConfirmationResponse(false)

    override suspend fun updateReader(): TtpUpdateReaderResponse = TtpUpdateReaderResponse(updated = false)

    override suspend fun disconnect() {
        ttpConnectionManager.disconnect()
    }
}
