package com.stripe.stripeterminal.internal.common.adapter

import com.stripe.stripeterminal.external.models.PaymentIntent
import com.stripe.stripeterminal.external.models.TerminalErrorCode
import com.stripe.stripeterminal.external.models.TerminalException

/**
 * The PaymentIntent's id, or the id it was stored under while offline.
 */
@Throws(TerminalException::class)
internal fun PaymentIntent.requireOnlineOrOfflineId(): String =
    id ?: offlineDetails?.id
        ?: throw TerminalException(TerminalErrorCode.UNEXPECTED_SDK_ERROR, "The PaymentIntent has no id.")
