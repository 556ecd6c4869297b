package com.stripe.hardware.paymentcollection

/**
 * The prompt to remove the card.
 */
class RemoveCardModel
