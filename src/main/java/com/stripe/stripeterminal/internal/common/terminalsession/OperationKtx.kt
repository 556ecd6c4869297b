/*
 * Extension helpers for operations: a check that a reader is connected, and ways to merge
 * operations into one composite whose type follows its parts.
 */
package com.stripe.stripeterminal.internal.common.terminalsession

import com.stripe.stripeterminal.external.models.TerminalErrorCode
import com.stripe.stripeterminal.external.models.TerminalException
import com.stripe.stripeterminal.internal.common.TerminalStatusManager

@Throws(TerminalException::class)
internal fun TerminalStatusManager.requireConnectedReader() {
    if (this.activeReader == null) {
        throw TerminalException(
            TerminalErrorCode.NOT_CONNECTED_TO_READER,
            "No active reader"
        )
    }
}

internal operator fun Operation.plus(other: Operation): CompositeOperation = listOf(this, other).toCompositeOperation()

/**
 * Cancelable if at least one element is a TerminalCancelable; for example, a plain op plus a
 * cancelable one gives Cancelable.
 */
internal fun List<Operation>.toCompositeOperation(): CompositeOperation =
    if (any { it is TerminalCancelable }) {
        CompositeOperation.Cancelable(this)
    } else {
        CompositeOperation.NonCancelable(this)
    }

/**
 * Names are joined with " + ", so ops named A and B give "A + B".
 */
internal fun List<Operation>.getName(): String = this.joinToString(" + ") { it.name }
