/*
 * Lifecycle state check: true for STARTED or RESUMED, and false for any earlier state.
 */
package com.stripe.stripeterminal.internal.common.adapter

import androidx.lifecycle.Lifecycle

internal val Lifecycle.State.isStartedOrLater: Boolean
    get() = isAtLeast(Lifecycle.State.STARTED)
