package com.stripe.giftcards

/**
 * The gift card an operation ran on.
 */
class GiftCard
