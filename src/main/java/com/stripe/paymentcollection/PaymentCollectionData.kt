package com.stripe.paymentcollection

import com.stripe.currency.Amount
import com.stripe.giftcards.GiftCardBrand
import com.stripe.giftcards.GiftCardOperationResult
import com.stripe.giftcards.GiftCardOperationType
import com.stripe.hardware.paymentcollection.CardChoiceSelectionStatus
import com.stripe.hardware.paymentcollection.PaymentCollectionResultType
import com.stripe.hardware.paymentcollection.PinEntryStatus
import com.stripe.paymentcollection.fleet.FleetPromptingStatus
import com.stripe.transaction.ChargeAttempt

/** The states of a payment collection on the reader. */
enum class PaymentCollectionState {
    GIFT_CARD_OPERATION,
    FLEET_PROMPTING,
    ONLINE_AUTHORIZATION,
    FINISHED,
    CANCEL,
    TIMEOUT,
}

enum class CancelReason { HARDWARE_CANCELLED, CUSTOMER_CANCELLED, MERCHANT_CANCELLED }

/** Where the cardholder's confirmation of the payment stands. */
sealed class UserPaymentConfirmationStatus {
    data object NotRequested : UserPaymentConfirmationStatus()

    /** The cardholder asked to pay with another application of the card. */
    data object ChangeApplication : UserPaymentConfirmationStatus()

    data object ApplicationSelectionRequested : UserPaymentConfirmationStatus()

    data object Completed : UserPaymentConfirmationStatus()
}

/**
 * What a payment collection knows: the amount, the card's online authorization data, the gift card
 * operation and fleet prompting, the cardholder's choices, and how the collection ended.
 */
data class PaymentCollectionData(
    val amount: Amount? = null,
    val _onlineAuthorizationData: String? = null,
    val fleetPromptingStatus: FleetPromptingStatus = FleetPromptingStatus.NotRequired,
    val giftCardOperationType: GiftCardOperationType? = null,
    val giftCardBrand: GiftCardBrand? = null,
    val giftCardOperationResult: GiftCardOperationResult? = null,
    val interfaceResetRequired: Boolean = false,
    val chargeAttempt: ChargeAttempt? = null,
    val cancelReason: CancelReason? = null,
    val isTimedOut: Boolean = false,
    /** What the reader reported of the card's processing. */
    val hardwareTransactionResult: PaymentCollectionResultType? = null,
    val collectionResultType: PaymentCollectionResultType? = null,
    val contactTransaction: Boolean = false,
    val cardChoiceSelectionStatus: CardChoiceSelectionStatus = CardChoiceSelectionStatus(),
    val userPaymentConfirmationStatus: UserPaymentConfirmationStatus = UserPaymentConfirmationStatus.NotRequested,
    val pinEntryStatus: PinEntryStatus = PinEntryStatus.NotRequested,
    val selectedApplicationIndex: Int? = null,
    val sposGirocardEnabled: Boolean = false,
    val sposCartesBancairesEnabled: Boolean = false,
) {
    val onlineAuthorizationData: String?
        get() = _onlineAuthorizationData

    val isCancelled: Boolean
        get() = cancelReason != null
}

fun PaymentCollectionData.hasSelectedApplication(): Boolean = selectedApplicationIndex != null

/** A card inserted in the contact slot, rather than tapped. */
fun PaymentCollectionData.isContactTransaction(): Boolean = contactTransaction
