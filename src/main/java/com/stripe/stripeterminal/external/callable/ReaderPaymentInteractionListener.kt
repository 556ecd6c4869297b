package com.stripe.stripeterminal.external.callable

import com.stripe.stripeterminal.external.models.PaymentInteraction

/**
 * The Reader payment interactions listener
 */
interface ReaderPaymentInteractionListener {

  /**
   * This method is called when the SDK receives a request from the SDK to interact directly with
   * the reader.
   *
   * @param interaction - A request from the SDK to interact directly with the reader.
   */
  fun onInteractionRequired(interaction: PaymentInteraction)
}
