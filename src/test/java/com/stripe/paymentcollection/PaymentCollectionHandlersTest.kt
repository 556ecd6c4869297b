/*
 * Runs the payment collection state machine with one handler: either the fleet prompting handler
 * or a bridge that runs the gift card state machine inside the collection. Tests seed data with
 * updateDataWithoutCallback, enter a state with transitionTo, then call updateData so the active
 * handler reacts and picks the next state. Automation events the machine emits are appended to a
 * shared list.
 */
package com.stripe.paymentcollection

import com.stripe.currency.Amount
import com.stripe.giftcards.AwaitingCardSwipeHandler
import com.stripe.giftcards.ConfigureReaderHandler
import com.stripe.giftcards.DefaultGiftCardOperationStateMachine
import com.stripe.giftcards.EmptyHandler
import com.stripe.giftcards.ExecutingOperationHandler
import com.stripe.giftcards.FinishedHandler
import com.stripe.giftcards.GiftCardBrand
import com.stripe.giftcards.GiftCardCollectionData
import com.stripe.giftcards.GiftCardEventDelegate
import com.stripe.giftcards.GiftCardOperationData
import com.stripe.giftcards.GiftCardOperationFailureReason
import com.stripe.giftcards.GiftCardOperationResult
import com.stripe.giftcards.GiftCardOperationState
import com.stripe.giftcards.GiftCardOperationType
import com.stripe.giftcards.GiftCardSwipePrompt
import com.stripe.giftcards.ManualEntryNumberHandler
import com.stripe.giftcards.ManualEntryPinHandler
import com.stripe.hardware.emv.FleetPrompt
import com.stripe.hardware.emv.FleetPromptType
import com.stripe.logging.terminal.log.LoggerFactory
import com.stripe.paymentcollection.fleet.FleetPromptingStatus
import com.stripe.paymentcollection.fleet.resolveCollectedFleetPromptData
import com.stripe.stripeterminal.log.LogLevel
import kotlin.time.Duration.Companion.minutes
import kotlinx.coroutines.GlobalScope
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** The payment collection's fleet prompting and gift card states. */
class PaymentCollectionHandlersTest {
    private val logger = LoggerFactory(LogLevel.NONE).create(PaymentCollectionHandlersTest::class)
    private val events = mutableListOf<AutomationEvent>()
    /**
     * A new one-minute timer per handler, so no timer is shared.
     */
    private fun timer() = PaymentCollectionStateTimer(GlobalScope, 1.minutes)

    // DF30 asks for the answers under DF31 (the card gives "1234") and DF32 (the merchant's)
    private val authData = "DF3006DF3100DF3200" + "DF3104" + "31323334"

    @Test
    fun fleetPromptsTheMerchantForWhatTheCardLacksAndAppendsTheAnswers() {
        // The trailing lambda receives every automation event the machine emits.
        val machine = PaymentCollectionStateMachine(listOf(FleetPromptingHandler(timer(), logger)), logger) { events += it }
        machine.updateDataWithoutCallback(PaymentCollectionData(_onlineAuthorizationData = authData))
        // DF30 has length 06 and holds DF31 and DF32 with length 00. DF31 also stands alone with
        // length 04, so only DF32 lacks an answer and is presented.
        machine.transitionTo(PaymentCollectionState.FLEET_PROMPTING)
        val merchantPrompt = FleetPrompt(FleetPromptType("DF32"))
        assertEquals(listOf(PresentFleetPromptingEvent(listOf(merchantPrompt))), events)

        val all = listOf(FleetPrompt(FleetPromptType("DF31")), merchantPrompt)
        // Combines the prompts, the merchant's answers and the existing data into the collected
        // result.
        val collected = resolveCollectedFleetPromptData(all, mapOf(merchantPrompt.type to "5678"), authData)
        // Completing the prompting status with that result is what moves the machine on.
        machine.updateData(machine.data!!.copy(fleetPromptingStatus = FleetPromptingStatus.Completed(collected)))
        assertEquals(PaymentCollectionState.ONLINE_AUTHORIZATION, machine.state)
        // Only the merchant's answer is appended, as tag DF32, length 04 and four value bytes.
        assertEquals(authData + "DF320435363738", machine.data!!.onlineAuthorizationData)
    }

    @Test
    fun withoutFleetDataOrWhenCancelledFleetPromptingEnds() {
        val machine = PaymentCollectionStateMachine(listOf(FleetPromptingHandler(timer(), logger)), logger) { events += it }
        // This data has no DF30 request, so prompting ends at once.
        machine.updateDataWithoutCallback(PaymentCollectionData(_onlineAuthorizationData = "9F0206000000001000"))
        machine.transitionTo(PaymentCollectionState.FLEET_PROMPTING)
        assertEquals(PaymentCollectionState.ONLINE_AUTHORIZATION, machine.state)

        // Reseeded with fleet data before entering the state again.
        machine.updateDataWithoutCallback(PaymentCollectionData(_onlineAuthorizationData = authData))
        machine.transitionTo(PaymentCollectionState.FLEET_PROMPTING)
        // A cancel reason in the updated data sends the handler to CANCEL instead.
        machine.updateData(machine.data!!.copy(cancelReason = CancelReason.MERCHANT_CANCELLED))
        assertEquals(PaymentCollectionState.CANCEL, machine.state)
    }

    private val finished = mutableListOf<GiftCardOperationResult>()
    /**
     * Only finished results are recorded; the other callbacks do nothing.
     */
    private val delegate = object : GiftCardEventDelegate {
        override fun showSwipePrompt(brand: GiftCardBrand, prompt: GiftCardSwipePrompt) = Unit
        override fun showManualEntry(data: GiftCardOperationData, state: GiftCardOperationState) = Unit
        override fun showProcessing(data: GiftCardOperationData) = Unit
        override fun requestExecuteOperation(
            collectionData: GiftCardCollectionData,
            operationType: GiftCardOperationType,
            brand: GiftCardBrand,
            amount: Amount?,
        ) = Unit
        override fun onOperationFinished(result: GiftCardOperationResult) {
            finished += result
        }
    }
    private val giftCards = DefaultGiftCardOperationStateMachine(
        EmptyHandler(delegate), ConfigureReaderHandler(delegate), AwaitingCardSwipeHandler(delegate), ManualEntryNumberHandler(delegate),
        ManualEntryPinHandler(delegate), ExecutingOperationHandler(delegate), FinishedHandler(delegate), logger,
    )
    /**
     * The bridge owns the gift card machine and turns its result into a collection event.
     */
    private val bridge = PaymentCollectionStateMachine(listOf(GiftCardOperationBridgeHandler(timer(), giftCards, logger)), logger) { events += it }
    /**
     * Shared seed for a balance check with no amount.
     */
    private val balanceCheck = PaymentCollectionData(giftCardOperationType = GiftCardOperationType.CHECK_BALANCE, giftCardBrand = GiftCardBrand.GIVEX)

    @Test
    fun theGiftCardOperationRunsInsideTheCollectionAndItsResultEndsIt() {
        bridge.updateDataWithoutCallback(balanceCheck)
        // Entering the state starts the gift card operation, so its machine turns active.
        bridge.transitionTo(PaymentCollectionState.GIFT_CARD_OPERATION)
        assertTrue(giftCards.isActive)
        val result = GiftCardOperationResult.Failure(GiftCardOperationFailureReason.CARD_EXPIRED, GiftCardOperationType.CHECK_BALANCE)
        // Placing the gift card result in the data finishes the collection.
        bridge.updateData(balanceCheck.copy(giftCardOperationResult = result))
        // Exactly one completion event carries the result, and then the collection is FINISHED.
        assertEquals(listOf(GiftCardOperationCompleteEvent(result)), events)
        assertEquals(PaymentCollectionState.FINISHED, bridge.state)
        assertFalse(giftCards.isActive)
    }

    @Test
    fun aHardwareCancelOfTheCollectionFailsTheGiftCardOperation() {
        // The cancel reason is seeded first, so the later CANCEL transition knows its source.
        bridge.updateDataWithoutCallback(balanceCheck.copy(cancelReason = CancelReason.HARDWARE_CANCELLED))
        bridge.transitionTo(PaymentCollectionState.GIFT_CARD_OPERATION)
        bridge.transitionTo(PaymentCollectionState.CANCEL)
        // Exactly one result is reported, and its reason mirrors the hardware cancel.
        assertEquals(GiftCardOperationFailureReason.HARDWARE_CANCELLED, (finished.single() as GiftCardOperationResult.Failure).reason)
        assertFalse(giftCards.isActive)
    }
}
