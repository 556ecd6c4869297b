/*
 * Shortest digit count kept for a manually entered gift card number.
 */
package com.stripe.giftcards

internal const val MIN_GIFT_CARD_NUMBER_LENGTH = 12
