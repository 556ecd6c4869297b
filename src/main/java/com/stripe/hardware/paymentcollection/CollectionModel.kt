package com.stripe.hardware.paymentcollection

/**
 * What the payment method collection screen shows.
 */
class CollectionModel
