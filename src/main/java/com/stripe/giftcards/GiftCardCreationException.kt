package com.stripe.giftcards

/** The gift card of an operation could not be made from what the payments API answered. */
class GiftCardCreationException(message: String, cause: Throwable? = null) : Exception(message, cause)
