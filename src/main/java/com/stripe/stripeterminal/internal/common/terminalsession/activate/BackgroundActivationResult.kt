package com.stripe.stripeterminal.internal.common.terminalsession.activate

import com.stripe.stripeterminal.external.models.TerminalException

/**
 * How an activation in the background ended.
 */
internal sealed class BackgroundActivationResult {
    data object ActivationCompleted : BackgroundActivationResult()

    data class ActivationFailed(val exception: TerminalException) : BackgroundActivationResult()

    data object ActivationCanceled : BackgroundActivationResult()

    /** The activation must run as an operation of its own. */
    data object CannotBeAttempted : BackgroundActivationResult()
}
