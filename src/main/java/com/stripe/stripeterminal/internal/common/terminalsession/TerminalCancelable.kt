package com.stripe.stripeterminal.internal.common.terminalsession

import com.stripe.stripeterminal.external.callable.Callback

/**
 * An operation the app may cancel; [startCancel] reports to [Callback] whether it was.
 */
internal interface TerminalCancelable {
    fun startCancel(callback: Callback)
}
