/*
 * Describes each user action that can happen during a transaction as one closed set of types, so a
 * `when` over them can be checked as exhaustive. Actions with no payload are data objects, and
 * actions that carry a selection or result are data classes. The two gift-card entry actions
 * override `toString` to mask what was typed.
 */
package com.stripe.transaction.coordinator

import com.stripe.currency.Amount
import com.stripe.hardware.emv.AccountType
import com.stripe.hardware.emv.FleetPromptType
import com.stripe.hardware.manualentry.ManualEntryResult
import com.stripe.hardware.paymentcollection.PaymentConfirmationResult
import com.stripe.hardware.tipping.TippingSelectionModel
import com.stripe.hardware.tipping.TippingSelectionResult
import com.stripe.paymentcollection.donation.DonationResult
import com.stripe.paymentcollection.installments.InstallmentPlanSelectionResult
import com.stripe.paymentcollection.surchargeconsent.SurchargeConsentResult
import com.stripe.stripeterminal.external.models.PaymentMethodType

/**
 * Because the interface is sealed, adding a variant makes every exhaustive `when` over it fail to
 * compile until the new case is handled.
 */
sealed interface TransactionUserAction {

    data object RetryRequested : TransactionUserAction

    data object CancelRequested : TransactionUserAction

    /**
     * Carries both the model the tip was edited from and the new amount, so whoever handles it
     * does not have to look up the model.
     */
    data class CustomTipUpdated(
        val tippingSelectionModel: TippingSelectionModel,
        val updatedTipAmount: Amount
    ) : TransactionUserAction

    data class CustomTipCanceled(
        val tippingSelectionModel: TippingSelectionModel
    ) : TransactionUserAction

    data class TipSelected(
        val result: TippingSelectionResult
    ) : TransactionUserAction

    data object ResetTipSelection : TransactionUserAction

    /**
     * The index is a plain Int with no range check here, so any bounds check is left to whoever
     * handles the action.
     */
    data class ApplicationSelected(val index: Int) : TransactionUserAction

    data class ManualEntry(
        val result: ManualEntryResult
    ) : TransactionUserAction

    data object ApplicationSelectionRequested : TransactionUserAction

    data object BackFromNonCardPaymentMethodsSelectionRequested : TransactionUserAction

    data object BackFromNonCardPaymentMethodActionRequiredRequested : TransactionUserAction

    data class NonCardPaymentMethodSelected(val paymentMethodType: PaymentMethodType) : TransactionUserAction

    data object DisplayNonCardPaymentMethodsSelected : TransactionUserAction

    data class AccountSelected(val accountType: AccountType) : TransactionUserAction

    data class DynamicCurrencyConversionSelected(val selected: Boolean) : TransactionUserAction

    data class PaymentConfirmationFinished(val result: PaymentConfirmationResult) : TransactionUserAction

    data class DonationCollectionUiFinished(val donationResult: DonationResult) : TransactionUserAction

    data class SurchargeConsentFinished(val result: SurchargeConsentResult) : TransactionUserAction

    data class InstallmentPlanSelectionCompleted(
        val result: InstallmentPlanSelectionResult
    ) : TransactionUserAction

    /**
     * The map holds at most one response per prompt type, and an empty map is allowed.
     */
    data class FleetPromptingCompleted(
        val responses: Map<FleetPromptType, String>
    ) : TransactionUserAction

    data object GiftCardManualEntryRequested : TransactionUserAction

    data class GiftCardNumberEntered(val number: String) : TransactionUserAction {
        /**
         * Replaces the generated `toString` so printing or logging this action never shows the
         * card number, while `equals` and `hashCode` still compare it.
         */
        override fun toString() = "GiftCardNumberEntered(number=██)"
    }

    /**
     * The PIN may be null, and the masked text is the same whether or not one was entered.
     */
    data class GiftCardPinEntered(val pin: String?) : TransactionUserAction {
        override fun toString() = "GiftCardPinEntered(pin=██)"
    }

    data object GiftCardOperationDone : TransactionUserAction
}
