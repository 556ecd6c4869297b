/*
 * Runs one gift card operation at a time as a state machine, sharing GiftCardOperationData across
 * states. Reader, swipe, PIN and cancel events arrive through the public methods, which check that
 * an operation is active, often check the state, and write a modified copy of the data. Apart from
 * init, reset, startOperation and the bad-swipe restart, they never change state themselves. EMPTY
 * is the idle state, and startOperation is accepted only there. Failures and cancels are recorded
 * as data rather than as transitions.
 */
package com.stripe.giftcards

import com.stripe.currency.Amount
import com.stripe.logging.terminal.log.SimpleLogger
import com.stripe.loggingmodels.ApplicationTrace
import com.stripe.loggingmodels.ApplicationTraceResult
import com.stripe.statemachine.StateMachine

class DefaultGiftCardOperationStateMachine(
    private val emptyHandler: EmptyHandler,
    private val configureReaderHandler: ConfigureReaderHandler,
    private val awaitingCardSwipeHandler: AwaitingCardSwipeHandler,
    private val manualEntryNumberHandler: ManualEntryNumberHandler,
    private val manualEntryPinHandler: ManualEntryPinHandler,
    private val executingOperationHandler: ExecutingOperationHandler,
    private val finishedHandler: FinishedHandler,
    private val logger: SimpleLogger<ApplicationTrace, ApplicationTraceResult>
) : StateMachine<GiftCardOperationState, GiftCardOperationData>(),
    GiftCardOperationStateMachine {

    /**
     * Handlers are registered before the first transition, so the EMPTY handler is already
     * attached when the machine enters EMPTY.
     */
    init {
        registerHandlers()
        transitionTo(GiftCardOperationState.EMPTY)
    }

    /**
     * Logs every transition with its reason; when data is null, operationType is logged as null.
     */
    override fun onStateChanging(
        to: GiftCardOperationState,
        from: GiftCardOperationState?,
        data: GiftCardOperationData?,
        reason: String?,
    ) {
        logger.i(
            "onStateChanged: ${from?.name} -> ${to.name}: $reason",
            GIFT_CARD_LOGGING_TAG,
            "from" to from?.name,
            "to" to to.name,
            "reason" to reason,
            "operationType" to data?.operationType
        )
    }

    override fun reset() {
        transitionTo(GiftCardOperationState.EMPTY)
    }

    /**
     * Refused while an operation is active, so a second start can't overwrite a running one. The
     * data is written before the move to CONFIGURE_READER, so that state starts from it.
     */
    override fun startOperation(
        operationType: GiftCardOperationType,
        brand: GiftCardBrand,
        amount: Amount?
    ) {
        if (isActive) {
            logger.w(
                "Ignoring gift card operation start while state machine is active",
                GIFT_CARD_LOGGING_TAG,
                "state" to state?.name,
                "operationType" to operationType
            )
            return
        }
        logger.i(
            "Starting gift card operation state machine",
            GIFT_CARD_LOGGING_TAG,
            "operationType" to operationType,
            "hasAmount" to (amount != null)
        )
        updateData(
            GiftCardOperationData(
                operationType = operationType,
                brand = brand,
                loadAmount = amount,
            )
        )
        transitionTo(GiftCardOperationState.CONFIGURE_READER)
    }

    /**
     * Honoured only in CONFIGURE_READER. While isWaitingForCard is true, AwaitingCardSwipeHandler
     * won't move to EXECUTING_OPERATION.
     */
    override fun onWaitingForCardSwipe() {
        if (!isActive) {
            return
        }
        val data = data ?: return
        if (state != GiftCardOperationState.CONFIGURE_READER) {
            return
        }
        logger.i(
            "Gift card operation waiting for card swipe",
            GIFT_CARD_LOGGING_TAG,
            "operationType" to data.operationType
        )
        updateData(
            data.copy(
                isWaitingForCard = true
            )
        )
    }

    /**
     * Accepted in any active state. Clearing isWaitingForCard while storing the track data lets
     * AwaitingCardSwipeHandler advance to EXECUTING_OPERATION. Clearing manualEntryRequested keeps
     * it from also heading to manual entry.
     */
    override fun onMagStripeSwipe(encryptedTrackData: GiftCardCollectionData.EncryptedTrackData) {
        if (!isActive) {
            return
        }
        val data = data ?: return
        logger.i(
            "Gift card operation received magstripe swipe",
            GIFT_CARD_LOGGING_TAG,
            "operationType" to data.operationType
        )
        updateData(
            data.copy(
                isWaitingForCard = false,
                swipeError = null,
                encryptedTrackData = encryptedTrackData,
                manualEntryRequested = false
            )
        )
    }

    /**
     * Only taken in AWAITING_CARD_SWIPE. Dropping any track data leaves MANUAL_ENTRY_NUMBER as
     * AwaitingCardSwipeHandler's only transition for this update.
     */
    override fun onManualEntryRequested() {
        if (!isActive) {
            return
        }
        val data = data ?: return
        if (state == GiftCardOperationState.AWAITING_CARD_SWIPE) {
            updateData(
                data.copy(
                    isWaitingForCard = false,
                    swipeError = null,
                    encryptedTrackData = null,
                    manualEntryRequested = true
                )
            )
        }
    }

    override fun onGiftCardNumberEntered(number: String) {
        if (!isActive) {
            return
        }
        val data = data ?: return
        if (state != GiftCardOperationState.MANUAL_ENTRY_NUMBER) {
            return
        }
        // Example: "1234 5678-9012" becomes "123456789012", which has 12 digits and is kept.
        // "12345" is stored as null, so ExecutingOperationHandler skips its manual-entry branch.
        val normalizedNumber = number.filter { it.isDigit() }
        // Numbers that are too short are stored as missing
        updateData(
            data.copy(
                cardNumber = normalizedNumber.takeIf { it.length >= MIN_GIFT_CARD_NUMBER_LENGTH }
            )
        )
    }

    override fun onGiftCardPinEntered(pin: String?) {
        if (!isActive) {
            return
        }
        val data = data ?: return
        if (state != GiftCardOperationState.MANUAL_ENTRY_PIN) {
            return
        }
        val normalizedPin = pin
            ?.filter { it.isDigit() }
            ?.takeIf { it.isNotBlank() }
        // A null pin gives pin null and pinEntryComplete true. "12-34" gives "1234" and complete.
        // "" or "abc" give pin null and not complete, so ExecutingOperationHandler won't take
        // manual entry yet.
        updateData(
            data.copy(
                pin = normalizedPin,
                pinEntryComplete = pin == null || normalizedPin != null
            )
        )
    }

    /**
     * Records the result without changing state here. When idle, the result is dropped.
     */
    override fun onOperationComplete(result: GiftCardOperationResult) {
        if (!isActive) {
            return
        }
        val data = data ?: return
        logger.i(
            "Gift card operation completed",
            GIFT_CARD_LOGGING_TAG,
            "operationType" to data.operationType,
            "result" to result
        )
        updateData(
            data.copy(result = result)
        )
    }

    /**
     * Logs even when idle; failAt then drops the event if no operation is active.
     */
    override fun onSwipeTimeout() {
        logger.w(
            "Gift card operation swipe timed out",
            GIFT_CARD_LOGGING_TAG,
            "state" to state?.name,
            "operationType" to data?.operationType
        )
        failAt(GiftCardOperationFailureReason.SWIPE_TIMEOUT)
    }

    override fun onSwipeError(error: GiftCardSwipeError) {
        if (!isActive) {
            return
        }
        val data = data ?: return
        when (error) {
            // TRY_AGAIN keeps the reader waiting and drops any track data.
            // AwaitingCardSwipeHandler then shows the retry prompt without advancing.
            GiftCardSwipeError.TRY_AGAIN -> {
                if (state == GiftCardOperationState.AWAITING_CARD_SWIPE) {
                    updateData(
                        data.copy(
                            isWaitingForCard = true,
                            swipeError = error,
                            encryptedTrackData = null
                        )
                    )
                }
            }
            // BAD_SWIPE restarts from any active state, not only the swipe step.
            GiftCardSwipeError.BAD_SWIPE -> {
                logger.w(
                    "Gift card operation swipe failed",
                    GIFT_CARD_LOGGING_TAG,
                    "state" to state?.name,
                    "operationType" to data.operationType
                )
                restartOperation()
            }
        }
    }

    override fun onDeviceFailure() {
        logger.w(
            "Gift card operation device failure",
            GIFT_CARD_LOGGING_TAG,
            "state" to state?.name,
            "operationType" to data?.operationType
        )
        failAt(GiftCardOperationFailureReason.DEVICE_FAILURE)
    }

    /**
     * Cancels at most once per operation, because a second call finds isMerchantCancelled set. No
     * result is written here, unlike the hardware cancel.
     */
    override fun notifyMerchantCancel() {
        if (!isActive) {
            return
        }
        val data = data ?: return
        if (data.isMerchantCancelled) {
            return
        }
        logger.i(
            "Gift card operation merchant cancelled",
            GIFT_CARD_LOGGING_TAG,
            "state" to state?.name,
            "operationType" to data.operationType
        )
        updateData(
            data.copy(
                isWaitingForCard = false,
                isMerchantCancelled = true
            )
        )
    }

    /**
     * No duplicate check: each call overwrites result with a new HARDWARE_CANCELLED failure at the
     * current state, falling back to EMPTY when state is null.
     */
    override fun notifyHardwareCancel() {
        if (!isActive) {
            return
        }
        val data = data ?: return
        logger.i(
            "Gift card operation hardware cancelled",
            GIFT_CARD_LOGGING_TAG,
            "state" to state?.name,
            "operationType" to data.operationType
        )
        updateData(
            data.copy(
                isWaitingForCard = false,
                result = GiftCardOperationResult.Failure(
                    reason = GiftCardOperationFailureReason.HARDWARE_CANCELLED,
                    failedAtState = state ?: GiftCardOperationState.EMPTY,
                    operationType = data.operationType
                )
            )
        )
    }

    override val isActive: Boolean
        get() = state != GiftCardOperationState.EMPTY

    /**
     * Returns to CONFIGURE_READER with swipeError set to BAD_SWIPE, which AwaitingCardSwipeHandler
     * passes to its entry prompt. Clearing track data keeps a stale swipe from being executed.
     */
    private fun restartOperation() {
        if (!isActive) {
            return
        }
        val data = data ?: return
        logger.i(
            "Restarting gift card operation after swipe failure",
            GIFT_CARD_LOGGING_TAG,
            "operationType" to data.operationType
        )
        updateData(
            data.copy(
                isWaitingForCard = false,
                swipeError = GiftCardSwipeError.BAD_SWIPE,
                encryptedTrackData = null
            )
        )
        transitionTo(GiftCardOperationState.CONFIGURE_READER)
    }

    /**
     * Records a Failure tagged with the state it happened in, without changing state. It is
     * skipped when idle or when data is null.
     */
    private fun failAt(reason: GiftCardOperationFailureReason) {
        if (!isActive) {
            return
        }
        val data = data ?: return
        val failedAtState = state ?: GiftCardOperationState.EMPTY
        logger.w(
            "Failing gift card operation",
            GIFT_CARD_LOGGING_TAG,
            "reason" to reason,
            "failedAtState" to failedAtState,
            "operationType" to data.operationType
        )
        updateData(
            data.copy(
                isWaitingForCard = false,
                result = GiftCardOperationResult.Failure(
                    reason = reason,
                    failedAtState = failedAtState,
                    operationType = data.operationType
                )
            )
        )
    }

    /**
     * Attaches each of the seven handlers to this machine; called once, from init.
     */
    private fun registerHandlers() {
        emptyHandler.register(this)
        configureReaderHandler.register(this)
        awaitingCardSwipeHandler.register(this)
        manualEntryNumberHandler.register(this)
        manualEntryPinHandler.register(this)
        executingOperationHandler.register(this)
        finishedHandler.register(this)
    }
}
