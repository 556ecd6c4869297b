package com.stripe.paymentcollection.fleet

/**
 * The fleet prompt responses collected for a payment.
 */
class CollectedFleetPromptData
