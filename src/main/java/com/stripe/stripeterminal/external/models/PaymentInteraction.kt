package com.stripe.stripeterminal.external.models

/**
 * A request from the SDK to interact directly with the reader.
 */
class PaymentInteraction
