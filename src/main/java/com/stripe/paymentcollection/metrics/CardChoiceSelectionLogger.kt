package com.stripe.paymentcollection.metrics

import com.stripe.hardware.paymentcollection.PaymentCollectionResultType
import com.stripe.paymentcollection.PaymentCollectionData

/** Times the card-choice steps of a collection: application selection, confirmation, the whole. */
internal interface CardChoiceSelectionLogger {
    fun openApplicationSelectionLog(data: PaymentCollectionData)

    fun closeApplicationSelectionLog(data: PaymentCollectionData)

    fun openTransactionCompletionLog(data: PaymentCollectionData)

    fun closeTransactionCompletionLog(data: PaymentCollectionData)

    fun openPaymentConfirmationLog(data: PaymentCollectionData)

    fun closePaymentConfirmationLog(data: PaymentCollectionData)
}

/** Whether a collection step succeeded. */
internal enum class Result { SUCCESS, FAILURE }

/** Why a collection failed, as its metrics tell it. */
internal enum class CollectionFailureReason { CANCELLED, TIMED_OUT, DECLINED, ERROR }

/** The end-to-end metrics of a collection. */
internal class DefaultEndToEndEventLogger {
    companion object {
        /** Null for a success; else cancel, then timeout, then a decline, else an error. */
        fun PaymentCollectionData.getCollectionFailureReason(result: Result): CollectionFailureReason? = when {
            result == Result.SUCCESS -> null
            isCancelled -> CollectionFailureReason.CANCELLED
            isTimedOut -> CollectionFailureReason.TIMED_OUT
            collectionResultType == PaymentCollectionResultType.DEVICE_DECLINED ||
                collectionResultType == PaymentCollectionResultType.ONLINE_CONFIRMATION_DECLINED -> CollectionFailureReason.DECLINED
            else -> CollectionFailureReason.ERROR
        }
    }
}
