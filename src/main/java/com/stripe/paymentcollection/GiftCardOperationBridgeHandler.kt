/*
 * Connects the payment collection state machine to a separate gift card operation state machine
 * while in the GIFT_CARD_OPERATION state. Entering the state resets the gift card machine and
 * starts an operation, using the type, brand and amount from the current data. Data updates handle
 * three cases: they acknowledge a newly raised read card interface reset, finish when a
 * redemption's charge attempt completes, or forward a gift card result as an event and finish.
 * Exiting tells the gift card machine about a cancel or timeout, then resets it.
 */
package com.stripe.paymentcollection

import com.stripe.giftcards.GIFT_CARD_LOGGING_TAG
import com.stripe.giftcards.GiftCardOperationStateMachine
import com.stripe.giftcards.GiftCardOperationType
import com.stripe.paymentcollection.log.PaymentCollectionLogger
import com.stripe.transaction.ChargeAttempt

/**
 * Handler that bridges the PaymentCollectionSM and GiftCardOperationSM.
 * Thin: delegate to GiftCardOperationSM, forward reset/result.
 */
internal class GiftCardOperationBridgeHandler(
    timer: PaymentCollectionStateTimer,
    private val giftCardOperationStateMachine: GiftCardOperationStateMachine,
    private val logger: PaymentCollectionLogger
) : PaymentCollectionStateHandler(PaymentCollectionState.GIFT_CARD_OPERATION, timer, logger) {

    override fun onEnter(current: PaymentCollectionData?, from: PaymentCollectionState?) {
        super.onEnter(current, from)
        // If data, operation type or brand is missing, no gift card operation is started and the
        // handler waits in this state.
        val data = current ?: return

        val operationType = data.giftCardOperationType ?: return
        val brand = data.giftCardBrand ?: return
        logger.i(
            "Entering gift card operation bridge",
            GIFT_CARD_LOGGING_TAG,
            "operationType" to operationType,
            "from" to from
        )

        // Resetting first clears anything left from an earlier operation before the new one
        // starts.
        giftCardOperationStateMachine.reset()
        giftCardOperationStateMachine.startOperation(
            operationType = operationType,
            brand = brand,
            amount = data.amount
        )
    }

    override fun onPaymentCollectionDataUpdate(data: PaymentCollectionData, old: PaymentCollectionData?) {
        super.onPaymentCollectionDataUpdate(data, old)

        // Acknowledge a newly requested read card interface reset
        if (data.interfaceResetRequired && old?.interfaceResetRequired != true) {
            // Returning here defers the redemption and result checks to a later update, even if
            // this data already satisfies them.
            yieldEvent(AcknowledgeRequestResetReadCardInterfaceEvent)
            return
        }

        // Check for redemption completed via ChargeAttempt
        if (data.giftCardOperationType == GiftCardOperationType.REDEMPTION &&
            data.chargeAttempt is ChargeAttempt.CompletedAttempt
        ) {
            // A completed redemption charge finishes the flow directly, without yielding a
            // GiftCardOperationCompleteEvent.
            logger.i(
                "Gift card redemption completed via charge attempt",
                GIFT_CARD_LOGGING_TAG,
                "chargeAttempt" to data.chargeAttempt
            )
            transitionTo(PaymentCollectionState.FINISHED)
            return
        }

        // When GiftCardOperationSM completes (non-null result in new data), forward it as an event and finish
        val result = data.giftCardOperationResult ?: return

        logger.i(
            "Gift card operation result",
            GIFT_CARD_LOGGING_TAG,
            "result" to result
        )
        // The event is yielded before the transition, so the result is emitted while still in this
        // state.
        yieldEvent(GiftCardOperationCompleteEvent(result = result))
        transitionTo(PaymentCollectionState.FINISHED)
    }

    override fun onExit(to: PaymentCollectionState) {
        super.onExit(to)
        // Notify GiftCardOperationSM based on why we're exiting
        when (to) {
            PaymentCollectionState.CANCEL -> {
                logger.i(
                    "Exiting gift card operation bridge via cancel",
                    GIFT_CARD_LOGGING_TAG,
                    "cancelReason" to data?.cancelReason
                )
                // Hardware cancels and customer or merchant cancels map to different
                // notifications. A cancel with no reason only logs a warning.
                when (data?.cancelReason) {
                    CancelReason.HARDWARE_CANCELLED -> {
                        giftCardOperationStateMachine.notifyHardwareCancel()
                    }
                    CancelReason.CUSTOMER_CANCELLED, CancelReason.MERCHANT_CANCELLED -> {
                        giftCardOperationStateMachine.notifyMerchantCancel()
                    }
                    null -> {
                        logger.w("Gift card operation cancelled without a reason.", GIFT_CARD_LOGGING_TAG)
                    }
                }
            }
            PaymentCollectionState.TIMEOUT -> {
                logger.i("Exiting gift card operation bridge via timeout", GIFT_CARD_LOGGING_TAG)
                // A timeout exit is reported to the gift card machine as a swipe timeout.
                giftCardOperationStateMachine.onSwipeTimeout()
            }
            else -> {
                // Other exits need no notification
            }
        }
        // The reset runs on every exit, including FINISHED and after the cancel or timeout
        // notifications above.
        giftCardOperationStateMachine.reset()
    }
}
