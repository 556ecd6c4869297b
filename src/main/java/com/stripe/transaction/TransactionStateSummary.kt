/*
 * Each variant is one screen the reader can show during a transaction, most carrying the model
 * that screen is drawn from. DefaultTransactionRepository publishes the current variant through a
 * StateFlow, and SummaryStateUpdater decides when it changes. The data objects hold no state and
 * the data classes compare by their fields, so a StateFlow skips an update equal to what it
 * already holds. Because the interface is sealed, a when over it must cover every variant.
 */
package com.stripe.transaction

import com.stripe.currency.Amount
import com.stripe.giftcards.GiftCard
import com.stripe.giftcards.GiftCardManualEntryModel
import com.stripe.giftcards.GiftCardOperationFailureReason
import com.stripe.giftcards.GiftCardOperationType
import com.stripe.hardware.dcc.DynamicCurrencyConversionSelectionModel
import com.stripe.hardware.displaycart.DisplayCartModel
import com.stripe.hardware.donations.DonationCollectionModel
import com.stripe.hardware.emv.FleetPrompt
import com.stripe.hardware.installments.InstallmentSelectionModel
import com.stripe.hardware.manualentry.ConfirmDetailsModel
import com.stripe.hardware.manualentry.CvvModel
import com.stripe.hardware.manualentry.ExpiryDateModel
import com.stripe.hardware.manualentry.PanEntryModel
import com.stripe.hardware.manualentry.ZipCodeEntryModel
import com.stripe.hardware.paymentcollection.AccountTypeSelectionModel
import com.stripe.hardware.paymentcollection.ApplicationSelectionModel
import com.stripe.hardware.paymentcollection.CollectionModel
import com.stripe.hardware.paymentcollection.PaymentCollectionTimeoutResultDetails
import com.stripe.hardware.paymentcollection.PaymentConfirmationModel
import com.stripe.hardware.paymentcollection.PinEntryModel
import com.stripe.hardware.paymentcollection.RecoverableErrorModel
import com.stripe.hardware.paymentcollection.RemoveCardModel
import com.stripe.hardware.paymentcollection.TransactionType
import com.stripe.hardware.paymentcollection.UnrecoverableErrorModel
import com.stripe.hardware.qr.NonCardPaymentMethodActionRequiredModel
import com.stripe.hardware.qr.NonCardPaymentMethodSelectionModel
import com.stripe.hardware.surchargeconsent.SurchargeConsentModel
import com.stripe.hardware.tipping.TippingSelectionModel
import com.stripe.stripeterminal.external.models.PaymentMethodType

/**
 * What the reader's screen shows during a transaction.
 */
sealed interface TransactionStateSummary {
  /**
   * The idle screen. The repository's flow starts with it, and SummaryStateUpdater falls back to
   * it once a summary's delay runs out.
   */
  data object Empty : TransactionStateSummary

  data object Cancelled : TransactionStateSummary

  data object GiftCardProcessing : TransactionStateSummary

  data object DonationCollected : TransactionStateSummary

  data class Collect(val model: CollectionModel) : TransactionStateSummary

  data class NfcDataCollection(val showCancelButton: Boolean) : TransactionStateSummary

  /**
   * language, amount and applicationLabel are each nullable; only the transaction type is
   * required.
   */
  data class Processing(
    val transactionType: TransactionType,
    val language: String?,
    val amount: Amount?,
    val applicationLabel: String?,
  ) : TransactionStateSummary

  /**
   * Only chargeAttempt is required. For example, ChargeSummary(ChargeAttempt.ExtendedAttempt)
   * equals ChargeSummary(ExtendedAttempt, true, null, false, null): the summary is shown, with no
   * payment method type, not already completed and no application label.
   */
  data class ChargeSummary(
    val chargeAttempt: ChargeAttempt,
    val showChargeSummary: Boolean = true,
    val paymentMethodType: PaymentMethodType? = null,
    val alreadyCompleted: Boolean = false,
    val applicationLabel: String? = null,
  ) : TransactionStateSummary

  data class RecoverableError(val model: RecoverableErrorModel) : TransactionStateSummary

  data class UnrecoverableError(val model: UnrecoverableErrorModel) : TransactionStateSummary

  data class Timeout(val details: PaymentCollectionTimeoutResultDetails) : TransactionStateSummary

  data class Basket(val model: DisplayCartModel) : TransactionStateSummary

  data class ApplicationSelection(val model: ApplicationSelectionModel) : TransactionStateSummary

  data class AccountSelection(val model: AccountTypeSelectionModel) : TransactionStateSummary

  data class Pin(val model: PinEntryModel) : TransactionStateSummary

  data class RemoveCard(val model: RemoveCardModel) : TransactionStateSummary

  data class TippingSelection(val model: TippingSelectionModel) : TransactionStateSummary

  /**
   * Carries the same tipping model as TippingSelection, plus the custom tip amount.
   */
  data class CustomTip(val model: TippingSelectionModel, val tipAmount: Amount) : TransactionStateSummary

  data class ManualEntryZipCode(val model: ZipCodeEntryModel) : TransactionStateSummary

  data class ManualEntryConfirmDetails(val model: ConfirmDetailsModel) : TransactionStateSummary

  data class ManualEntryCvv(val model: CvvModel) : TransactionStateSummary

  data class ManualEntryExpiryDate(val model: ExpiryDateModel) : TransactionStateSummary

  data class ManualEntryPan(val model: PanEntryModel) : TransactionStateSummary

  /**
   * Number entry and PIN entry share one model type, so only the variant tells which field the
   * screen asks for.
   */
  data class GiftCardNumberEntry(val model: GiftCardManualEntryModel) : TransactionStateSummary

  data class GiftCardPinEntry(val model: GiftCardManualEntryModel) : TransactionStateSummary

  /**
   * Equality compares all five fields, so two completions that differ only in a balance are
   * distinct values to the flow.
   */
  data class GiftCardOperationComplete(
    val operationType: GiftCardOperationType,
    val giftCard: GiftCard,
    val balance: Amount?,
    val amountLoaded: Amount?,
    val previousBalance: Amount?,
  ) : TransactionStateSummary

  /**
   * remainingBalance may be null.
   */
  data class GiftCardOperationFailure(
    val operationType: GiftCardOperationType,
    val reason: GiftCardOperationFailureReason,
    val remainingBalance: Amount?,
  ) : TransactionStateSummary

  data class DynamicCurrencyConversionSelection(val model: DynamicCurrencyConversionSelectionModel) : TransactionStateSummary

  data class NonCardPaymentMethodsSelection(val model: NonCardPaymentMethodSelectionModel) : TransactionStateSummary

  data class NonCardPaymentMethodActionRequired(val model: NonCardPaymentMethodActionRequiredModel) : TransactionStateSummary

  /**
   * Carries only the method type and no model.
   */
  data class NonCardPaymentMethodLoading(val paymentMethodType: PaymentMethodType) : TransactionStateSummary

  data class SurchargeConsent(val model: SurchargeConsentModel) : TransactionStateSummary

  data class PaymentConfirmation(val model: PaymentConfirmationModel) : TransactionStateSummary

  data class DonationCollection(val model: DonationCollectionModel) : TransactionStateSummary

  data class InstallmentSelection(val model: InstallmentSelectionModel) : TransactionStateSummary

  /**
   * The prompts are compared element by element, so the same list content counts as an equal
   * summary.
   */
  data class FleetPrompting(val prompts: List<FleetPrompt>) : TransactionStateSummary
}
