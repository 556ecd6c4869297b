/*
 * Drives the gift card state machine through a swipe-based balance check, and then through
 * misplaced and manual-entry events. One handler per state is built around a shared recording
 * delegate. The machine's effects therefore show up as an ordered list of strings, checked along
 * with state, data and isActive between events.
 */
package com.stripe.giftcards

import com.stripe.currency.Amount
import com.stripe.logging.terminal.log.LoggerFactory
import com.stripe.stripeterminal.log.LogLevel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class DefaultGiftCardOperationStateMachineTest {
  /**
   * Ordered record of delegate calls; processing screens are not recorded.
   */
  private val events = mutableListOf<String>()
  private val delegate = object : GiftCardEventDelegate {
    override fun showSwipePrompt(brand: GiftCardBrand, prompt: GiftCardSwipePrompt) {
      events += "prompt $prompt"
    }

    override fun showManualEntry(data: GiftCardOperationData, state: GiftCardOperationState) {
      events += "entry $state"
    }

    override fun showProcessing(data: GiftCardOperationData) {}

    override fun requestExecuteOperation(
      collectionData: GiftCardCollectionData,
      operationType: GiftCardOperationType,
      brand: GiftCardBrand,
      amount: Amount?,
    ) {
      events += "execute $collectionData"
    }

    override fun onOperationFinished(result: GiftCardOperationResult) {
      events += "finished ${result::class.simpleName}"
    }
  }
  private val machine = DefaultGiftCardOperationStateMachine(
    EmptyHandler(delegate), ConfigureReaderHandler(delegate), AwaitingCardSwipeHandler(delegate), ManualEntryNumberHandler(delegate),
    ManualEntryPinHandler(delegate), ExecutingOperationHandler(delegate), FinishedHandler(delegate),
    LoggerFactory(LogLevel.NONE).create(DefaultGiftCardOperationStateMachine::class),
  )

  @Test
  fun swipeExecuteAndFinish() {
    machine.startOperation(GiftCardOperationType.CHECK_BALANCE, GiftCardBrand.GIVEX, null)
    machine.onWaitingForCardSwipe()
    // By now the SWIPE prompt has been shown and the machine waits for a swipe.
    assertEquals(GiftCardOperationState.AWAITING_CARD_SWIPE, machine.state)
    // A swipe moves straight to executing and asks the delegate to run the operation with the
    // track data.
    machine.onMagStripeSwipe(GiftCardCollectionData.EncryptedTrackData("track2", "ksn1"))
    assertEquals(GiftCardOperationState.EXECUTING_OPERATION, machine.state)
    // A failed result still ends the operation: it is reported as finished and the machine goes
    // inactive.
    machine.onOperationComplete(GiftCardOperationResult.Failure(GiftCardOperationFailureReason.CARD_EXPIRED, GiftCardOperationType.CHECK_BALANCE))
    // The track is masked in the recorded text, while the KSN appears as given.
    assertEquals(listOf("prompt SWIPE", "execute EncryptedTrackData(encryptedTrack2=██, ksn=ksn1)", "finished Failure"), events)
    assertFalse(machine.isActive)
  }

  @Test
  fun outOfOrderEventsAreIgnored() {
    machine.onMagStripeSwipe(GiftCardCollectionData.EncryptedTrackData("track2", "ksn1")) // nothing started
    assertEquals(GiftCardOperationState.EMPTY, machine.state)
    machine.startOperation(GiftCardOperationType.CHECK_BALANCE, GiftCardBrand.GIVEX, null)
    // The second start is ignored, so CHECK_BALANCE stays the data's type.
    machine.startOperation(GiftCardOperationType.REDEMPTION, GiftCardBrand.SVS, Amount(100, "usd")) // one at a time
    assertEquals(GiftCardOperationType.CHECK_BALANCE, machine.data?.operationType)
    machine.onGiftCardNumberEntered("123456789012") // no manual entry was asked for
    assertEquals(null, machine.data?.cardNumber)
    machine.onWaitingForCardSwipe()
    machine.onManualEntryRequested()
    machine.onGiftCardNumberEntered("1234") // too short
    // A rejected number keeps the machine waiting for a number.
    assertEquals(GiftCardOperationState.MANUAL_ENTRY_NUMBER, machine.state)
    // a number of 12 digits, then a skipped PIN, run the operation
    machine.onGiftCardNumberEntered("1234 5678 9012")
    machine.onGiftCardPinEntered(null)
    // A null PIN still lets the operation be requested, and both number and PIN are masked in the
    // recorded text.
    assertTrue(events.contains("execute ManualEntry(cardNumber=██, pin=██)"))
    // A merchant cancel mid-operation resets the machine to EMPTY and reports a failure last.
    machine.notifyMerchantCancel()
    assertEquals(GiftCardOperationState.EMPTY, machine.state)
    assertEquals("finished Failure", events.last())
  }
}
