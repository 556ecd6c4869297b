package com.stripe.cots.common

import com.stripe.cots.aidlservice.TtpActivateReaderResponse
import com.stripe.cots.aidlservice.TtpHandleNonCardPaymentMethodConfirmationResponse
import com.stripe.cots.aidlservice.TtpLocaleConfig
import com.stripe.cots.aidlservice.TtpUpdateReaderResponse
import com.stripe.cots.common.compatibility.PreFlightChecks
import com.stripe.currency.Amount
import com.stripe.paymentcollection.PaymentCollectionListener
import com.stripe.transaction.ChargeAttempt
import com.stripe.transaction.NonCardPaymentMethodData
import com.stripe.transaction.payment.TtpPayment

/**
 * The SDK's side of a Tap to Pay reader: the phone's NFC, or the simulated one.
 */
interface TtpClient {
    suspend fun runPreFlightChecks(): PreFlightChecks.Result

    suspend fun activateReader(
        stripeSessionToken: String,
        sdkRpcSessionToken: String,
        readerRpcSessionToken: String,
        stripeAccountId: String,
        clientType: String,
        clientVersion: String,
        appUuid: String,
        countryCode: String,
        localeConfig: TtpLocaleConfig,
    ): TtpActivateReaderResponse

    /**
     * Reads a card for [amount]; the reader's screens are asked of [listener]. Cancelling the
     * coroutine stops the read.
     */
    suspend fun collectPaymentMethod(amount: Amount, listener: PaymentCollectionListener): TtpPayment

    /** The issuer's answer (TLV) ends the card transaction. */
    suspend fun handleAuthResponse(tlv: String)

    suspend fun onChargeAttemptChanged(attempt: ChargeAttempt)

    suspend fun onCollectPaymentMethodApiError()

    suspend fun handleNonCardPaymentMethodConfirmationResponse(
        data: NonCardPaymentMethodData,
    ): TtpHandleNonCardPaymentMethodConfirmationResponse

    suspend fun updateReader(): TtpUpdateReaderResponse

    suspend fun disconnect()
}
