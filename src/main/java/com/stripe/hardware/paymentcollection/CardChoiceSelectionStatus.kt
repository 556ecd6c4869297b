package com.stripe.hardware.paymentcollection

/**
 * Card choice: whether the cardholder may pick the card's application with the choice button, and
 * whether that choice is still open (it closes once the button was used).
 */
data class CardChoiceSelectionStatus(val enabled: Boolean = false, val choiceOpen: Boolean = true)

val CardChoiceSelectionStatus.isCardChoiceSelectionEnabled: Boolean
    get() = enabled

fun CardChoiceSelectionStatus.canSelectApplication(): Boolean = enabled && choiceOpen

/** Where PIN entry stands; a PIN entry may send the cardholder back to choose the application. */
sealed class PinEntryStatus {
    data object NotRequested : PinEntryStatus()

    data object ReselectApplication : PinEntryStatus()
}
