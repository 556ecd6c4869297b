package com.stripe.stripeterminal.external.callable

import com.stripe.stripeterminal.external.models.TerminalException

/**
 * The failure half of every SDK callback.
 */
interface ErrorCallback {
  fun onFailure(e: TerminalException)
}
