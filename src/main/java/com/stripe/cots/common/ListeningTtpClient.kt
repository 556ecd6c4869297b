package com.stripe.cots.common

import com.stripe.hardware.emv.TlvMap
import com.stripe.hardware.paymentcollection.CollectionCompletedModel
import com.stripe.hardware.paymentcollection.PaymentCollectionResultType
import com.stripe.hardware.paymentcollection.TransactionType
import com.stripe.paymentcollection.PaymentCollectionListener
import com.stripe.transaction.ChargeAttempt

/**
 * What both Tap to Pay clients do alike: after a card read, the reader's screens follow the payment
 * through the [listener] the read was given.
 */
abstract class ListeningTtpClient : TtpClient {
    @Volatile
    protected var listener: PaymentCollectionListener? = null

    /**
     * Authorization response code "00" (8A = 3030) approves the card transaction; any other code
     * declines it.
     */
    override suspend fun handleAuthResponse(tlv: String) {
        val approved = TlvMap.toTlvMap(tlv)["8A"] == APPROVED
        complete(if (approved) PaymentCollectionResultType.SUCCESS else PaymentCollectionResultType.ONLINE_CONFIRMATION_DECLINED)
    }

    override suspend fun onChargeAttemptChanged(attempt: ChargeAttempt) {
        listener?.onChargeSummary(attempt, null)
    }

    override suspend fun onCollectPaymentMethodApiError() {
        complete(PaymentCollectionResultType.COLLECT_PAYMENT_METHOD_API_ERROR)
    }

    protected fun complete(result: PaymentCollectionResultType) {
        listener?.onCollectionComplete(CollectionCompletedModel(result, TransactionType.PAYMENT))
    }

    private companion object {
        const val APPROVED = "3030"
    }
}
