package com.stripe.giftcards

/**
 * The gift card number or PIN entry screen.
 */
class GiftCardManualEntryModel
