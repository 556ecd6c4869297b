/*
 * Connects the payment collection flow to the customer-facing UI. Each reader-side request stores
 * its completion callback, if it has one, in a field and publishes a TransactionStateSummary
 * through stateUpdater. onTransactionUserAction later answers the stored callback with a Completed
 * or Canceled Disposition. Collection, gift card and charge results choose a final screen, clear
 * the transaction context through reset, and notify transactionCollectionCompletedCallback. A user
 * action only reaches a stage if its request came first; otherwise the field still holds a no-op
 * lambda and the action is dropped.
 */
package com.stripe.transaction.coordinator

import com.stripe.currency.Amount
import com.stripe.giftcards.GiftCardManualEntryModel
import com.stripe.giftcards.GiftCardNumberManualEntryResult
import com.stripe.giftcards.GiftCardOperationFailureReason
import com.stripe.giftcards.GiftCardOperationResult
import com.stripe.giftcards.GiftCardOperationType
import com.stripe.giftcards.GiftCardPinEntryResult
import com.stripe.giftcards.toGiftCardOperationFailureReason
import com.stripe.hardware.audio.EmvAudioToneEmitter
import com.stripe.hardware.audio.TransactionAudioCapabilities
import com.stripe.hardware.dcc.DynamicCurrencyConversionSelectionModel
import com.stripe.hardware.displaycart.DisplayCartModel
import com.stripe.hardware.donations.DonationCollectionModel
import com.stripe.hardware.emv.AccountType
import com.stripe.hardware.emv.FleetPrompt
import com.stripe.hardware.emv.FleetPromptType
import com.stripe.hardware.installments.InstallmentSelectionModel
import com.stripe.hardware.manualentry.ConfirmDetailsModel
import com.stripe.hardware.manualentry.CvvModel
import com.stripe.hardware.manualentry.ExpiryDateModel
import com.stripe.hardware.manualentry.ManualEntryFailureModel
import com.stripe.hardware.manualentry.ManualEntryModel
import com.stripe.hardware.manualentry.ManualEntryResult
import com.stripe.hardware.manualentry.PanEntryModel
import com.stripe.hardware.manualentry.ZipCodeEntryModel
import com.stripe.hardware.paymentcollection.AccountTypeSelectionModel
import com.stripe.hardware.paymentcollection.ApplicationSelectionModel
import com.stripe.hardware.paymentcollection.ApplicationSelectionRequestedResult
import com.stripe.hardware.paymentcollection.CollectionCompletedModel
import com.stripe.hardware.paymentcollection.CollectionModel
import com.stripe.hardware.paymentcollection.ContactCardSlotState
import com.stripe.hardware.paymentcollection.DisplayNonCardPaymentMethodsResult
import com.stripe.hardware.paymentcollection.Disposition
import com.stripe.hardware.paymentcollection.EditTipResult
import com.stripe.hardware.paymentcollection.GiftCardManualEntryRequestedResult
import com.stripe.hardware.paymentcollection.PaymentCollectionResultType
import com.stripe.hardware.paymentcollection.PaymentCollectionTimeoutResultDetails
import com.stripe.hardware.paymentcollection.PaymentConfirmationModel
import com.stripe.hardware.paymentcollection.PaymentConfirmationResult
import com.stripe.hardware.paymentcollection.PaymentMethodCollectionResult
import com.stripe.hardware.paymentcollection.PinEntryModel
import com.stripe.hardware.paymentcollection.RecoverableErrorModel
import com.stripe.hardware.paymentcollection.RemoveCardModel
import com.stripe.hardware.paymentcollection.TransactionType
import com.stripe.hardware.paymentcollection.UnrecoverableError
import com.stripe.hardware.paymentcollection.UnrecoverableErrorModel
import com.stripe.hardware.qr.NonCardPaymentMethodActionRequiredModel
import com.stripe.hardware.qr.NonCardPaymentMethodSelectionModel
import com.stripe.hardware.status.AudioAlertType
import com.stripe.hardware.status.ReaderDisplayMessage
import com.stripe.hardware.surchargeconsent.SurchargeConsentModel
import com.stripe.hardware.tipping.TippingSelectionModel
import com.stripe.hardware.tipping.TippingSelectionResult
import com.stripe.logging.terminal.log.SimpleLogger
import com.stripe.loggingmodels.ApplicationTrace
import com.stripe.loggingmodels.ApplicationTraceResult
import com.stripe.paymentcollection.PaymentCollectionListener
import com.stripe.paymentcollection.donation.DonationResult
import com.stripe.paymentcollection.installments.InstallmentPlanSelectionResult
import com.stripe.paymentcollection.surchargeconsent.SurchargeConsentResult
import com.stripe.stripeterminal.external.models.PaymentMethodType
import com.stripe.transaction.ChargeAttempt
import com.stripe.transaction.TransactionRepository
import com.stripe.transaction.TransactionStateSummary
import com.stripe.transaction.TransactionStateSummary.ApplicationSelection
import com.stripe.transaction.TransactionStateSummary.Basket
import com.stripe.transaction.TransactionStateSummary.Cancelled
import com.stripe.transaction.TransactionStateSummary.Collect
import com.stripe.transaction.TransactionStateSummary.DonationCollection
import com.stripe.transaction.TransactionStateSummary.DynamicCurrencyConversionSelection
import com.stripe.transaction.TransactionStateSummary.Empty
import com.stripe.transaction.TransactionStateSummary.FleetPrompting
import com.stripe.transaction.TransactionStateSummary.GiftCardOperationFailure
import com.stripe.transaction.TransactionStateSummary.GiftCardProcessing
import com.stripe.transaction.TransactionStateSummary.InstallmentSelection
import com.stripe.transaction.TransactionStateSummary.ManualEntryConfirmDetails
import com.stripe.transaction.TransactionStateSummary.ManualEntryCvv
import com.stripe.transaction.TransactionStateSummary.ManualEntryExpiryDate
import com.stripe.transaction.TransactionStateSummary.ManualEntryPan
import com.stripe.transaction.TransactionStateSummary.ManualEntryZipCode
import com.stripe.transaction.TransactionStateSummary.NfcDataCollection
import com.stripe.transaction.TransactionStateSummary.NonCardPaymentMethodActionRequired
import com.stripe.transaction.TransactionStateSummary.NonCardPaymentMethodLoading
import com.stripe.transaction.TransactionStateSummary.NonCardPaymentMethodsSelection
import com.stripe.transaction.TransactionStateSummary.PaymentConfirmation
import com.stripe.transaction.TransactionStateSummary.Processing
import com.stripe.transaction.TransactionStateSummary.RecoverableError
import com.stripe.transaction.TransactionStateSummary.SurchargeConsent
import com.stripe.transaction.TransactionStateSummary.Timeout
import com.stripe.transaction.TransactionStateSummary.TippingSelection
import com.stripe.transaction.coordinator.TransactionUserAction.ApplicationSelectionRequested
import com.stripe.transaction.coordinator.TransactionUserAction.BackFromNonCardPaymentMethodActionRequiredRequested
import com.stripe.transaction.coordinator.TransactionUserAction.BackFromNonCardPaymentMethodsSelectionRequested
import com.stripe.transaction.coordinator.TransactionUserAction.CancelRequested
import com.stripe.transaction.coordinator.TransactionUserAction.CustomTipCanceled
import com.stripe.transaction.coordinator.TransactionUserAction.CustomTipUpdated
import com.stripe.transaction.coordinator.TransactionUserAction.DisplayNonCardPaymentMethodsSelected
import com.stripe.transaction.coordinator.TransactionUserAction.DonationCollectionUiFinished
import com.stripe.transaction.coordinator.TransactionUserAction.DynamicCurrencyConversionSelected
import com.stripe.transaction.coordinator.TransactionUserAction.FleetPromptingCompleted
import com.stripe.transaction.coordinator.TransactionUserAction.GiftCardManualEntryRequested
import com.stripe.transaction.coordinator.TransactionUserAction.GiftCardNumberEntered
import com.stripe.transaction.coordinator.TransactionUserAction.GiftCardOperationDone
import com.stripe.transaction.coordinator.TransactionUserAction.GiftCardPinEntered
import com.stripe.transaction.coordinator.TransactionUserAction.InstallmentPlanSelectionCompleted
import com.stripe.transaction.coordinator.TransactionUserAction.ManualEntry
import com.stripe.transaction.coordinator.TransactionUserAction.NonCardPaymentMethodSelected
import com.stripe.transaction.coordinator.TransactionUserAction.PaymentConfirmationFinished
import com.stripe.transaction.coordinator.TransactionUserAction.ResetTipSelection
import com.stripe.transaction.coordinator.TransactionUserAction.RetryRequested
import com.stripe.transaction.coordinator.TransactionUserAction.SurchargeConsentFinished
import com.stripe.transaction.coordinator.TransactionUserAction.TipSelected

/**
 * Implements both listener interfaces, so one object receives reader requests and customer
 * actions. The callback fields below are the only link between a request and its answer.
 */
open class TransactionCoordinator(
  private val transactionRepository: TransactionRepository,
  private val emvAudioToneEmitter: EmvAudioToneEmitter,
  private val transactionAudioCapabilities: TransactionAudioCapabilities,
  private val chargeSummaryHandler: ChargeSummaryHandler,
  private val transactionCollectionCompletedCallback: TransactionCollectionCompletedCallback,
  private val logger: SimpleLogger<ApplicationTrace, ApplicationTraceResult>,
  private val readerTransactionRepository: ReaderTransactionRepository,
  private val transactionSummaryDelayProvider: TransactionSummaryDelayProvider,
  private val stateUpdater: SummaryStateUpdater
) : PaymentCollectionListener, TransactionUserActionListener {
  /**
   * Every callback field starts as a no-op lambda, so invoking it before its request arrives, or
   * after it has been reset to {}, does nothing. Some action branches clear their field after use
   * and others keep it, so a repeated action can reach a kept callback again.
   */
  private var recoverableErrorCompletion: (Disposition<Unit>) -> Unit = {}
  /**
   * Completion for the main collection screen. Several user actions (show non-card methods, edit
   * tip, application selection, gift card manual entry) complete it with a marker result instead
   * of a payment method, and each of them clears it afterwards.
   */
  private var collectionCompletion: (Disposition<PaymentMethodCollectionResult>) -> Unit =
    {}
  private var applicationSelectionOnCompletion: (Disposition<Int>) -> Unit = {}
  private var accountTypeSelectionOnCompletion: (Disposition<AccountType>) -> Unit =
    {}
  private var tippingSelectionOnCompletion: (Disposition<TippingSelectionResult>) -> Unit =
    {}
  private var manualEntryOnCompletion: (Disposition<ManualEntryResult>) -> Unit = {}
  private var dynamicCurrencyConversionSelectionOnCompletion: (Disposition<Boolean>) -> Unit =
    {}

  private var nonCardPaymentMethodsSelectionOnCompletion: (Disposition<PaymentMethodType>) -> Unit =
    {}

  private var nonCardPaymentMethodActionRequiredOnCompletion: (Disposition<Unit>) -> Unit =
    {}

  /**
   * Set by onRequestNfcCollection; the only action that invokes it is CancelRequested.
   */
  private var nfcCollectionCompletion: (Disposition<Unit>) -> Unit = {}

  private var surchargeConsentOnCompletion: (Disposition<SurchargeConsentResult>) -> Unit =
    {}

  private var paymentConfirmationOnCompletion: (Disposition<PaymentConfirmationResult>) -> Unit =
    {}

  private var donationUiFinishedOnCompletion: (Disposition<DonationResult>) -> Unit = {}

  /**
   * Takes no Disposition. It is set only when a gift card success or failure screen is shown, and
   * it then moves the summary to Empty when GiftCardOperationDone or CancelRequested runs it.
   */
  private var giftCardOperationDoneOnCompletion: () -> Unit = {}

  private var giftCardNumberEntryOnCompletion:
    (Disposition<GiftCardNumberManualEntryResult>) -> Unit = {}

  private var giftCardPinEntryOnCompletion: (Disposition<GiftCardPinEntryResult>) -> Unit = {}

  private var installmentSelectionOnCompletion:
    (Disposition<InstallmentPlanSelectionResult>) -> Unit = {}

  /**
   * The only field that CancelRequested resets to {} after invoking it.
   */
  private var fleetPromptingOnCompletion: (Disposition<Map<FleetPromptType, String>>) -> Unit =
    {}

  /**
   * Request pattern shared by the onRequest* methods below: remember the callback first, then
   * switch the screen, so the next matching user action can answer it.
   */
  override fun onRequestTippingSelection(
    model: TippingSelectionModel,
    onCompletion: (Disposition<TippingSelectionResult>) -> Unit
  ) {
    logger.d("onRequestTippingSelection")
    tippingSelectionOnCompletion = onCompletion
    stateUpdater.update(TippingSelection(model))
  }

  override fun onRequestManualEntry(
    model: ManualEntryModel,
    onCompletion: (Disposition<ManualEntryResult>) -> Unit
  ) {
    logger.d("onRequestManualEntry")
    manualEntryOnCompletion = onCompletion
    // Maps the concrete manual entry model to its screen. ManualEntryFailureModel gets no manual
    // entry screen; it shows a DEVICE_FAILURE unrecoverable error instead, while the callback
    // stored above stays in place.
    val summary = when (model) {
      is ZipCodeEntryModel -> ManualEntryZipCode(model)
      is ConfirmDetailsModel -> ManualEntryConfirmDetails(model)
      is CvvModel -> ManualEntryCvv(model)
      is ExpiryDateModel -> ManualEntryExpiryDate(model)
      is PanEntryModel -> ManualEntryPan(model)
      is ManualEntryFailureModel ->
        TransactionStateSummary.UnrecoverableError(
          UnrecoverableErrorModel(UnrecoverableError.DEVICE_FAILURE)
        )
    }

    stateUpdater.update(summary)
  }

  override fun onRequestGiftCardNumberEntry(
    model: GiftCardManualEntryModel,
    onCompletion: (Disposition<GiftCardNumberManualEntryResult>) -> Unit
  ) {
    logger.d("onRequestGiftCardNumberEntry")
    giftCardNumberEntryOnCompletion = onCompletion
    stateUpdater.update(TransactionStateSummary.GiftCardNumberEntry(model))
  }

  override fun onRequestGiftCardPinEntry(
    model: GiftCardManualEntryModel,
    onCompletion: (Disposition<GiftCardPinEntryResult>) -> Unit
  ) {
    logger.d("onRequestGiftCardPinEntry")
    giftCardPinEntryOnCompletion = onCompletion
    stateUpdater.update(TransactionStateSummary.GiftCardPinEntry(model))
  }

  /**
   * Routes each customer action to the callback of the stage it answers. Most branches only invoke
   * a stored callback; CustomTipCanceled and CustomTipUpdated only change the screen.
   */
  override fun onTransactionUserAction(action: TransactionUserAction) {
    logger.d("onTransactionUserAction", "action" to action)
    when (action) {
      // Cancel does not check which screen is showing. It sends USER_CANCELED to every stored
      // callback, and stages that were never requested hit their no-op default. The gift card done
      // callback is also run, which moves a gift card result screen to Empty.
      CancelRequested -> {
        val cancellationReason = Disposition.Canceled.Reason.USER_CANCELED
        recoverableErrorCompletion(Disposition.Canceled(cancellationReason))
        applicationSelectionOnCompletion(Disposition.Canceled(cancellationReason))
        accountTypeSelectionOnCompletion(Disposition.Canceled(cancellationReason))
        tippingSelectionOnCompletion(Disposition.Canceled(cancellationReason))
        manualEntryOnCompletion(Disposition.Canceled(cancellationReason))
        collectionCompletion(Disposition.Canceled(cancellationReason))
        dynamicCurrencyConversionSelectionOnCompletion(
          Disposition.Canceled(cancellationReason)
        )
        nonCardPaymentMethodsSelectionOnCompletion(
          Disposition.Canceled(cancellationReason)
        )
        nonCardPaymentMethodActionRequiredOnCompletion(
          Disposition.Canceled(cancellationReason)
        )
        nfcCollectionCompletion(Disposition.Canceled(cancellationReason))
        surchargeConsentOnCompletion(Disposition.Canceled(cancellationReason))
        paymentConfirmationOnCompletion(Disposition.Canceled(cancellationReason))
        donationUiFinishedOnCompletion(Disposition.Canceled(cancellationReason))
        giftCardOperationDoneOnCompletion()
        giftCardNumberEntryOnCompletion(Disposition.Canceled(cancellationReason))
        giftCardPinEntryOnCompletion(Disposition.Canceled(cancellationReason))
        installmentSelectionOnCompletion(Disposition.Canceled(cancellationReason))
        fleetPromptingOnCompletion(Disposition.Canceled(cancellationReason))
        // Only the fleet callback is cleared here; the other callbacks keep their values after a
        // cancel.
        fleetPromptingOnCompletion = {}
        // If a summary was shown with a delayed move to Empty, cancelling jumps to Empty now and
        // marks it viewed, instead of waiting for the delay.
        advanceToEmptyIfNeeded()
      }

      is TransactionUserAction.AccountSelected -> {
        accountTypeSelectionOnCompletion(Disposition.Completed(action.accountType))
        // Cleared so a second selection cannot complete the same account-type request twice. The
        // same applies to the other branches that reset their field to {}.
        accountTypeSelectionOnCompletion = {}
      }

      is TransactionUserAction.ApplicationSelected -> {
        applicationSelectionOnCompletion(Disposition.Completed(action.index))
        applicationSelectionOnCompletion = {}
      }

      // A back action sends Canceled with USER_CANCELED, like CancelRequested, but only to this
      // one stage, so the rest of the transaction is not cancelled.
      BackFromNonCardPaymentMethodActionRequiredRequested -> {
        nonCardPaymentMethodActionRequiredOnCompletion(
          Disposition.Canceled(Disposition.Canceled.Reason.USER_CANCELED)
        )
      }

      // Not cleared afterwards, so a later NonCardPaymentMethodSelected still reaches the same
      // callback.
      BackFromNonCardPaymentMethodsSelectionRequested -> {
        nonCardPaymentMethodsSelectionOnCompletion(
          Disposition.Canceled(Disposition.Canceled.Reason.USER_CANCELED)
        )
      }

      DisplayNonCardPaymentMethodsSelected -> {
        // Ends the current collection request with a marker result instead of a card. The field is
        // then cleared, so the next collection screen needs a new
        // onRequestPaymentMethodCollection.
        collectionCompletion(Disposition.Completed(DisplayNonCardPaymentMethodsResult))
        collectionCompletion = {}
      }

      is DynamicCurrencyConversionSelected -> {
        dynamicCurrencyConversionSelectionOnCompletion(
          Disposition.Completed(
            action.selected
          )
        )
        dynamicCurrencyConversionSelectionOnCompletion = {}
      }

      is ManualEntry -> manualEntryOnCompletion(Disposition.Completed(action.result))

      is NonCardPaymentMethodSelected -> {
        nonCardPaymentMethodsSelectionOnCompletion(
          Disposition.Completed(action.paymentMethodType)
        )
      }

      // Editing the tip is reported as a collection result (EditTipResult), not through the
      // tipping callback. The tipping callback may not be set while the collection screen is
      // showing.
      ResetTipSelection -> {
        collectionCompletion(Disposition.Completed(EditTipResult))
        collectionCompletion = {}
      }

      // The recoverable-error callback is kept, so pressing retry again invokes it again.
      RetryRequested -> recoverableErrorCompletion(Disposition.Completed(Unit))

      is TipSelected -> tippingSelectionOnCompletion(Disposition.Completed(action.result))

      is PaymentConfirmationFinished -> {
        paymentConfirmationOnCompletion(Disposition.Completed(action.result))
        paymentConfirmationOnCompletion = {}
      }

      is InstallmentPlanSelectionCompleted -> {
        installmentSelectionOnCompletion(Disposition.Completed(action.result))
        installmentSelectionOnCompletion = {}
      }

      is FleetPromptingCompleted -> {
        fleetPromptingOnCompletion(Disposition.Completed(action.responses))
        fleetPromptingOnCompletion = {}
      }

      is CustomTipCanceled -> {
        // Only the UI changes: it returns to the tip choices using the model carried by the
        // action. tippingSelectionOnCompletion is not called, so the tipping request stays open.
        stateUpdater.update(
          TransactionStateSummary.TippingSelection(
            action.tippingSelectionModel
          )
        )
      }

      is CustomTipUpdated -> {
        // Publishes a new CustomTip summary on every amount change, pairing the selection model
        // with the amount typed so far; nothing is completed until TipSelected arrives.
        stateUpdater.update(
          TransactionStateSummary.CustomTip(
            action.tippingSelectionModel,
            action.updatedTipAmount
          )
        )
      }

      is SurchargeConsentFinished -> {
        // The surcharge callback is not cleared, unlike the confirmation and installment callbacks
        // above.
        surchargeConsentOnCompletion(Disposition.Completed(action.result))
      }

      is ApplicationSelectionRequested -> {
        // Asking to pick an application ends the collection request with
        // ApplicationSelectionRequestedResult. The actual choice later arrives through
        // onRequestApplicationSelection and ApplicationSelected.
        collectionCompletion(
          Disposition.Completed(
            ApplicationSelectionRequestedResult
          )
        )
        collectionCompletion = {}
      }

      is DonationCollectionUiFinished -> {
        // Logs the donation result object under the key "amount" before handing it on.
        logger.d("DonationCollectionUiFinished", "amount" to action.donationResult)
        donationUiFinishedOnCompletion(Disposition.Completed(action.donationResult))
        donationUiFinishedOnCompletion = {}
      }

      is GiftCardOperationDone -> {
        // Runs the deferred move to Empty set by the gift card result screens, then clears it so a
        // second tap does nothing.
        giftCardOperationDoneOnCompletion()
        giftCardOperationDoneOnCompletion = {}
      }

      is GiftCardManualEntryRequested -> {
        collectionCompletion(
          Disposition.Completed(
            GiftCardManualEntryRequestedResult
          )
        )
        collectionCompletion = {}
      }
      is GiftCardNumberEntered -> {
        // Wraps the raw entered number in the result type the gift card flow expects; the PIN
        // branch below does the same with the PIN.
        giftCardNumberEntryOnCompletion(
          Disposition.Completed(GiftCardNumberManualEntryResult(action.number))
        )
        giftCardNumberEntryOnCompletion = {}
      }
      is GiftCardPinEntered -> {
        giftCardPinEntryOnCompletion(
          Disposition.Completed(GiftCardPinEntryResult(action.pin))
        )
        giftCardPinEntryOnCompletion = {}
      }
    }
  }

  /**
   * Replaces any earlier collection callback, so only the most recent collection request can be
   * answered.
   */
  override fun onRequestPaymentMethodCollection(
    model: CollectionModel,
    onCompletion: (Disposition<PaymentMethodCollectionResult>) -> Unit
  ) {
    logger.d("onRequestPaymentMethodCollection")
    collectionCompletion = onCompletion
    stateUpdater.update(Collect(model))
  }

  override fun onRequestDisplayRecoverableError(
    model: RecoverableErrorModel,
    onCompletion: (Disposition<Unit>) -> Unit
  ) {
    logger.d("onRequestDisplayRecoverableError")
    recoverableErrorCompletion = onCompletion
    stateUpdater.update(RecoverableError(model))
  }

  /**
   * Display-only request: there is no callback, so no user action is tied to the cart screen.
   */
  override fun onRequestDisplayCart(model: DisplayCartModel) {
    logger.d("onRequestDisplayCart")
    stateUpdater.update(Basket(model))
  }

  /**
   * Stores the callback that ApplicationSelected later completes with the chosen index into the
   * model's list.
   */
  override fun onRequestApplicationSelection(
    model: ApplicationSelectionModel,
    onCompletion: (Disposition<Int>) -> Unit
  ) {
    applicationSelectionOnCompletion = onCompletion
    stateUpdater.update(ApplicationSelection(model))
  }

  override fun onRequestAccountTypeSelection(
    model: AccountTypeSelectionModel,
    onCompletion: (Disposition<AccountType>) -> Unit
  ) {
    logger.d("onRequestAccountTypeSelection")
    // Unlike the other requests, this one publishes the screen before it stores the callback.
    stateUpdater.update(TransactionStateSummary.AccountSelection(model))

    accountTypeSelectionOnCompletion = onCompletion
  }

  /**
   * Only shows the PIN screen. The onCancelation argument is not stored in any field, so
   * CancelRequested does not reach it.
   */
  override fun onRequestPinEntry(
    model: PinEntryModel,
    onCancelation: (Disposition<Unit>) -> Unit
  ) {
    logger.d("onRequestPinEntry")
    stateUpdater.update(TransactionStateSummary.Pin(model))
  }

  /**
   * Display-only; there is no callback and the state changes only when a later request or result
   * arrives.
   */
  override fun onRequestCardRemoval(model: RemoveCardModel) {
    logger.d("onRequestCardRemoval")
    stateUpdater.update(TransactionStateSummary.RemoveCard(model))
  }

  // Invoked when payment collection was finished, whether collection succeeded or failed.
  override fun onCollectionComplete(model: CollectionCompletedModel) {
    logger.d(
      "onCollectionComplete",
      "model" to model
    )
    // The first when chooses the screen and the reset for each result. The second when decides
    // whether the completion callback fires.
    when (model.result) {
      PaymentCollectionResultType.SUCCESS,
      PaymentCollectionResultType.DEVICE_DECLINED,
      PaymentCollectionResultType.ONLINE_CONFIRMATION_DECLINED,
      PaymentCollectionResultType.ONLINE_CONFIRMATION_UNKNOWN_FAILURE -> {
        // Reads the current screen before resetting. onChargeSummary may already have shown a gift
        // card redemption failure, so the reset skips the UI and that screen stays until
        // GiftCardOperationDone moves it to Empty.
        if (transactionRepository.transactionStateSummaryFlow.value is
            GiftCardOperationFailure) {
          // a gift card operation failure is showing; reset without switching the state to empty
          reset(ResetBehavior.SKIP)
        } else {
          reset()
        }
      }

      PaymentCollectionResultType.CANCELLED -> {
        // skipUiReset lets the caller keep the current screen (SKIP) while still clearing the
        // transaction context; otherwise TRY publishes Empty. The reader repository is told about
        // the cancel after the reset.
        reset(if (model.skipUiReset) ResetBehavior.SKIP else ResetBehavior.TRY)
        readerTransactionRepository.onCancelled()
      }
      PaymentCollectionResultType.DEVICE_FAILURE -> {
        // showErrorSummary shows an unrecoverable error with a delayed move to Empty, then calls
        // reset().
        showErrorSummary(model.result)
      }
      PaymentCollectionResultType.TIMEOUT -> {
        // The reader repository learns of the timeout before the timeout summary is published and
        // the context is reset.
        readerTransactionRepository.onTimeout()
        showTimeoutSummary(model.timeoutResultDetails)
      }
      PaymentCollectionResultType.SCA_NEEDED -> {
        // A strong customer authentication result shows the processing screen with no language,
        // amount or application label. It does not reset, so the transaction context is kept.
        showProcessing(model.transactionType, null, null, null)
      }
      // Only logs an error: no screen change, no reset and no completion callback.
      PaymentCollectionResultType.NOT_FINISHED -> logger.e(
        "Finished with result type NOT_FINISHED."
      )

      PaymentCollectionResultType.COLLECT_PAYMENT_METHOD_API_ERROR -> {
        showErrorSummary(model.result)
      }
    }
    // Every result that reaches a screen outcome above notifies
    // transactionCollectionCompletedCallback, after the screen and reset have been handled.
    // SCA_NEEDED and NOT_FINISHED do not notify.
    when (model.result) {
      PaymentCollectionResultType.SUCCESS,
      PaymentCollectionResultType.DEVICE_DECLINED,
      PaymentCollectionResultType.ONLINE_CONFIRMATION_DECLINED,
      PaymentCollectionResultType.ONLINE_CONFIRMATION_UNKNOWN_FAILURE,
      PaymentCollectionResultType.CANCELLED,
      PaymentCollectionResultType.DEVICE_FAILURE,
      PaymentCollectionResultType.TIMEOUT,
      PaymentCollectionResultType.COLLECT_PAYMENT_METHOD_API_ERROR -> {
        transactionCollectionCompletedCallback.onCollectionCompleted()
      }
      PaymentCollectionResultType.SCA_NEEDED,
      PaymentCollectionResultType.NOT_FINISHED -> {
        // no op
      }
    }
  }
  /**
   * Order matters: the context is cleared without touching the screen (SKIP), then completion is
   * reported, and only then is the result screen chosen. The result screen therefore replaces
   * whatever was showing rather than an Empty state.
   */
  override fun onGiftCardOperationComplete(result: GiftCardOperationResult) {
    logger.d("onGiftCardOperationComplete", "result" to result)
    reset(ResetBehavior.SKIP)
    transactionCollectionCompletedCallback.onCollectionCompleted()

    when (result) {
      // we set the state to stay in the complete / failure screen until `giftCardOperationDone`
      // is later called.
      is GiftCardOperationResult.Success -> {
        // Success keeps the complete screen up until GiftCardOperationDone runs this callback and
        // moves to Empty.
        giftCardOperationDoneOnCompletion = {
          stateUpdater.update(Empty)
        }

        showGiftCardOperationCompleteScreen(result)
      }
      is GiftCardOperationResult.Failure -> {
        // Every reason except the two cancellations gets a failure screen. For MERCHANT_CANCELLED
        // and HARDWARE_CANCELLED nothing is published and the done callback is not set here, so
        // the screen already showing stays.
        when (result.reason) {
          GiftCardOperationFailureReason.CARD_EXPIRED,
          GiftCardOperationFailureReason.CARD_ALREADY_ACTIVATED,
          GiftCardOperationFailureReason.CARD_NOT_ACTIVATED,
          GiftCardOperationFailureReason.INSUFFICIENT_BALANCE,
          GiftCardOperationFailureReason.GENERIC_DECLINE,
          GiftCardOperationFailureReason.TRY_AGAIN_LATER,
          GiftCardOperationFailureReason.GIFT_CARD_CREATION_FAILED,
          GiftCardOperationFailureReason.SWIPE_TIMEOUT,
          GiftCardOperationFailureReason.UNKNOWN,
          GiftCardOperationFailureReason.DEVICE_FAILURE,
          GiftCardOperationFailureReason.PIN_REQUIRED,
          GiftCardOperationFailureReason.INVALID_PIN -> {
            showGiftCardOperationFailureScreen(result)
          }
          GiftCardOperationFailureReason.MERCHANT_CANCELLED,
          GiftCardOperationFailureReason.HARDWARE_CANCELLED -> {
            // no failure screen for cancellations
          }
        }
      }
    }
  }

  /**
   * Shows a gift card processing screen; no callback is stored.
   */
  override fun onGiftCardProcessing() {
    logger.d("onGiftCardProcessing")
    stateUpdater.update(GiftCardProcessing)
  }

  /**
   * Copies the success fields, including the balance before and after and the amount loaded, into
   * the complete-screen summary.
   */
  private fun showGiftCardOperationCompleteScreen(result: GiftCardOperationResult.Success) {
    stateUpdater.update(
      TransactionStateSummary.GiftCardOperationComplete(
        result.operationType,
        result.giftCard,
        result.balance,
        result.amountLoaded,
        result.previousBalance
      )
    )
  }

  /**
   * Shared by gift card results and by declined gift card charges from onChargeSummary. It always
   * sets the done callback first, so the failure screen can be dismissed to Empty.
   */
  private fun showGiftCardOperationFailureScreen(result: GiftCardOperationResult.Failure) {
    giftCardOperationDoneOnCompletion = {
      stateUpdater.update(Empty)
    }

    stateUpdater.update(
      GiftCardOperationFailure(
        result.operationType,
        result.reason,
        result.remainingBalance
      )
    )
  }

  /**
   * Only changes the screen; the context reset for a cancel happens in onCollectionComplete.
   */
  override fun onCancelled() {
    logger.d("onCancelled")
    stateUpdater.update(Cancelled)
  }

  /**
   * The amount is passed on to the processing screen but is not logged.
   */
  override fun onProcessing(
    transactionType: TransactionType,
    language: String?,
    amount: Amount?,
    applicationLabel: String?
  ) {
    logger.d(
      "onProcessing",
      "transactionType" to transactionType,
      "language" to language,
      "applicationLabel" to applicationLabel
    )
    showProcessing(transactionType, language, amount, applicationLabel)
  }

  /**
   * Card slot changes go to the repository as card status; they do not change the summary screen.
   */
  override fun onCardStateUpdate(cardState: ContactCardSlotState) {
    logger.d("onCardStateUpdate $cardState")
    transactionRepository.updateCardStatus(cardState)
  }

  /**
   * Chooses between a gift card redemption failure screen and a charge summary, and decides
   * whether the summary later moves to Empty by itself.
   */
  override fun onChargeSummary(chargeAttempt: ChargeAttempt, applicationLabel: String?) {
    logger.d("onChargeSummary $chargeAttempt")

    // A declined gift card charge whose decline code maps to a known reason returns early with the
    // failure screen. It then has no delayed move to Empty and waits for GiftCardOperationDone.
    chargeAttempt.toGiftCardRedemptionFailure()?.let {
      return showGiftCardOperationFailureScreen(it)
    }

    val showChargeSummary = chargeAttempt.shouldShowChargeSummary()

    // Only a SuccessfulNonCardCharge flagged alreadyCompleted uses its own payment method type and
    // reports true. Every other attempt, including an unflagged non-card success, takes the
    // repository's nonCardPaymentMethodType and false.
    val (paymentMethodType, alreadyCompleted) =
      when (chargeAttempt) {
        is ChargeAttempt.CompletedAttempt.SuccessfulNonCardCharge -> {
          if (chargeAttempt.alreadyCompleted) {
            chargeAttempt.paymentMethodType to true
          } else {
            transactionRepository.nonCardPaymentMethodType to false
          }
        }

        else -> transactionRepository.nonCardPaymentMethodType to false
      }

    // Schedule removal of charge summary, if necessary, after timeout
    val chargeSummaryPeriod =
      if (showChargeSummary) {
        // A delay is requested only when the summary is shown. For example, a
        // PendingNextActionAttempt gives showChargeSummary false, so delayToEmpty is null.
        transactionSummaryDelayProvider.get(chargeAttempt)
      } else {
        null
      }

    stateUpdater.update(
      TransactionStateSummary.ChargeSummary(
        chargeAttempt,
        showChargeSummary,
        paymentMethodType,
        alreadyCompleted,
        applicationLabel
      ),
      delayToEmpty = chargeSummaryPeriod
    )
  }

  /**
   * A completed attempt defers to chargeSummaryHandler, an extended attempt is always shown, and a
   * pending-next-action attempt never is. The when covers all three cases with no else branch.
   */
  fun ChargeAttempt.shouldShowChargeSummary(): Boolean =
    when (this) {
      is ChargeAttempt.CompletedAttempt -> chargeSummaryHandler.shouldShowCompletedChargeSummary()
      is ChargeAttempt.ExtendedAttempt -> true
      is ChargeAttempt.PendingNextActionAttempt -> false
    }

  /**
   * Returns null for any attempt that is not a declined gift card charge, and also when the
   * decline code has no matching failure reason. In either case onChargeSummary falls through to
   * the normal charge summary.
   */
  private fun ChargeAttempt.toGiftCardRedemptionFailure(): GiftCardOperationResult.Failure? {
    if (this !is ChargeAttempt.CompletedAttempt.DeclinedGiftCardCharge) return null

    // A charge decline is reported as a REDEMPTION failure, and the card's balance from the
    // attempt is carried as remainingBalance.
    return this.declineCode.toGiftCardOperationFailureReason()?.let { reason ->
      GiftCardOperationResult.Failure(
        reason = reason,
        operationType = GiftCardOperationType.REDEMPTION,
        remainingBalance = this.balance
      )
    }
  }

  /**
   * Tones are emitted only when the audio capabilities allow payment tones; otherwise the request
   * is dropped.
   */
  override fun onRequestProduceAudioTone(audioAlertType: AudioAlertType) {
    if (transactionAudioCapabilities.shouldPlayPaymentsAudioTones()) {
      emvAudioToneEmitter.emitAudioTone(
        audioAlertType
      )
    }
  }

  /**
   * Stores the callback that DynamicCurrencyConversionSelected completes with the customer's
   * yes/no choice, then clears.
   */
  override fun onRequestDynamicCurrencySelection(
    model: DynamicCurrencyConversionSelectionModel,
    onCompletion: (Disposition<Boolean>) -> Unit
  ) {
    dynamicCurrencyConversionSelectionOnCompletion = onCompletion
    stateUpdater.update(DynamicCurrencyConversionSelection(model))
  }

  /**
   * This callback can be answered by NonCardPaymentMethodSelected, by the back action, or by
   * CancelRequested, and none of these clear it.
   */
  override fun onRequestDisplayNonCardPaymentMethodsSelection(
    model: NonCardPaymentMethodSelectionModel,
    onCompletion: (Disposition<PaymentMethodType>) -> Unit
  ) {
    nonCardPaymentMethodsSelectionOnCompletion = onCompletion
    stateUpdater.update(NonCardPaymentMethodsSelection(model))
  }

  /**
   * Answered with Completed only through CancelRequested or the back action, both with
   * USER_CANCELED; neither clears it.
   */
  override fun onRequestDisplayNonCardPaymentMethodActionRequired(
    model: NonCardPaymentMethodActionRequiredModel,
    onCompletion: (Disposition<Unit>) -> Unit
  ) {
    nonCardPaymentMethodActionRequiredOnCompletion = onCompletion
    stateUpdater.update(
      NonCardPaymentMethodActionRequired(model)
    )
  }

  /**
   * Logs the payment method type and shows its loading screen; no callback is involved.
   */
  override fun onNonCardPaymentMethodLoading(paymentMethodType: PaymentMethodType) {
    logger.d("onNonCardPaymentMethodLoading - pmt: $paymentMethodType")
    showNonCardPaymentMethodLoading(paymentMethodType)
  }

  /**
   * showCancelButton only goes into the screen state.
   */
  override fun onRequestNfcCollection(
    showCancelButton: Boolean,
    onCompletion: (Disposition<Unit>) -> Unit
  ) {
    logger.i("onRequestNfcCollection")
    nfcCollectionCompletion = onCompletion
    stateUpdater.update(
      NfcDataCollection(showCancelButton)
    )
  }

  /**
   * Builds the consent model from the base amount, the surcharge and an optional notice;
   * SurchargeConsentFinished answers it.
   */
  override fun onRequestSurchargeConsent(
    amount: Amount,
    amountSurcharge: Amount,
    consentNotice: String?,
    onCompletion: (Disposition<SurchargeConsentResult>) -> Unit
  ) {
    logger.i("onRequestSurchargeConsent")
    surchargeConsentOnCompletion = onCompletion
    stateUpdater.update(
      SurchargeConsent(SurchargeConsentModel(amount, amountSurcharge, consentNotice))
    )
  }

  /**
   * Answered by PaymentConfirmationFinished, which clears the callback, or by CancelRequested.
   */
  override fun onRequestPaymentMethodConfirmation(
    model: PaymentConfirmationModel,
    onCompletion: (Disposition<PaymentConfirmationResult>) -> Unit
  ) {
    logger.i("onRequestPaymentMethodConfirmation")
    paymentConfirmationOnCompletion = onCompletion
    stateUpdater.update(PaymentConfirmation(model))
  }

  /**
   * Answered by DonationCollectionUiFinished, which clears the callback, or by CancelRequested.
   */
  override fun requestDonationCollection(
    model: DonationCollectionModel,
    onCompletion: (Disposition<DonationResult>) -> Unit
  ) {
    logger.i("requestDonationCollection")
    donationUiFinishedOnCompletion = onCompletion
    stateUpdater.update(DonationCollection(model))
  }

  /**
   * Shows a decline summary built from a locally created DeclinedCharge with the decline code
   * "cancel_after_collect". Its delay comes from the same provider as real charges, and then
   * reset() clears the context and publishes Empty.
   */
  fun showCancelAfterCollect() {
    logger.i("showDecline")
    val attempt: ChargeAttempt =
      ChargeAttempt.CompletedAttempt.DeclinedCharge("cancel_after_collect")
    stateUpdater.update(
      TransactionStateSummary.ChargeSummary(attempt),
      delayToEmpty = transactionSummaryDelayProvider.get(attempt)
    )
    reset()
  }

  override fun onDonationCollectionCompleted() {
    // Ignored while the coordinator is empty or showing the cancelled state.
    logger.i("onDonationCollectionCompleted")

    // Reads the current summary once and branches on its type.
    val state = transactionRepository.transactionStateSummaryFlow.value
    when {
      state is Empty -> {}
      state is Cancelled -> {}
      else -> stateUpdater.update(TransactionStateSummary.DonationCollected)
    }
  }

  /**
   * Answered by InstallmentPlanSelectionCompleted, which clears the callback, or by
   * CancelRequested.
   */
  override fun onRequestInstallmentSelection(
    model: InstallmentSelectionModel,
    onCompletion: (Disposition<InstallmentPlanSelectionResult>) -> Unit
  ) {
    logger.i("onRequestInstallmentSelection")
    installmentSelectionOnCompletion = onCompletion
    stateUpdater.update(InstallmentSelection(model))
  }

  override fun onAdditionalReaderDisplayMessage(message: ReaderDisplayMessage) {
    // Not handled
  }

  /**
   * Only the number of prompts is logged. FleetPromptingCompleted later answers with a map from
   * prompt type to the entered text.
   */
  override fun onRequestFleetPrompting(
    prompts: List<FleetPrompt>,
    onCompletion: (Disposition<Map<FleetPromptType, String>>) -> Unit
  ) {
    logger.i("onRequestFleetPrompting", "promptCount" to prompts.size)
    fleetPromptingOnCompletion = onCompletion
    stateUpdater.update(FleetPrompting(prompts))
  }

  /**
   * Turns the collection result type into an unrecoverable error, shows it with a delay to Empty,
   * then resets. The delay provider gets null because there is no charge attempt to base the delay
   * on.
   */
  private fun showErrorSummary(resultType: PaymentCollectionResultType) {
    logger.i("showErrorSummary", "resultType" to resultType)

    val errorSummaryModel = UnrecoverableErrorModel(
      UnrecoverableError.fromPaymentCollectionResultType(resultType)
    )
    stateUpdater.update(
      TransactionStateSummary.UnrecoverableError(errorSummaryModel),
      delayToEmpty = transactionSummaryDelayProvider.get(null)
    )
    reset()
  }

  /**
   * Same sequence as showErrorSummary but with the timeout details: a summary with a delay from
   * get(null), then reset().
   */
  private fun showTimeoutSummary(timeoutResultDetails: PaymentCollectionTimeoutResultDetails) {
    logger.i("showTimeoutSummary")
    stateUpdater.update(
      Timeout(timeoutResultDetails),
      delayToEmpty = transactionSummaryDelayProvider.get(null)
    )
    reset()
  }

  /**
   * The transaction context is always cleared. SKIP leaves the current screen in place. TRY and
   * FORCE both publish Empty, and only FORCE marks it viewed; the default is TRY.
   */
  open fun reset(resetBehavior: ResetBehavior = ResetBehavior.TRY) {
    logger.i("reset: $resetBehavior")
    transactionRepository.clearTransactionContext()

    if (resetBehavior == ResetBehavior.SKIP) {
      return
    }

    stateUpdater.update(Empty, wasViewed = resetBehavior == ResetBehavior.FORCE)
  }

  /**
   * Used only by CancelRequested. It acts only when the updater reports a pending move to Empty,
   * for example from a charge summary published with delayToEmpty.
   */
  private fun advanceToEmptyIfNeeded() {
    logger.i("advanceToEmptyIfNeeded")
    if (stateUpdater.isPendingTransitionToEmpty()) {
      stateUpdater.update(Empty, wasViewed = true)
    }
  }

  /**
   * Shared by onProcessing and by the SCA_NEEDED result, which passes null for language, amount
   * and label.
   */
  private fun showProcessing(
    transactionType: TransactionType,
    language: String?,
    amount: Amount?,
    applicationLabel: String?
  ) {
    stateUpdater.update(
      Processing(transactionType, language, amount, applicationLabel)
    )
  }

  private fun showNonCardPaymentMethodLoading(paymentMethodType: PaymentMethodType) {
    stateUpdater.update(
      NonCardPaymentMethodLoading(paymentMethodType)
    )
  }

  /**
   * Only logs; no state or callback changes.
   */
  fun onPaymentMethodCollectedForPaymentIntent() {
    logger.i("onPaymentMethodCollectedForPaymentIntent")
  }

  companion object {
    /**
     * The argument to reset: FORCE publishes Empty marked as viewed, TRY publishes Empty not
     * marked as viewed, and SKIP clears the context but leaves the screen.
     */
    enum class ResetBehavior {
      FORCE,
      TRY,
      SKIP
    }
  }
}
