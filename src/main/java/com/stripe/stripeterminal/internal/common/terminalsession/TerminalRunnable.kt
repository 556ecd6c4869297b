package com.stripe.stripeterminal.internal.common.terminalsession

import com.stripe.stripeterminal.external.models.TerminalException

/**
 * A unit of SDK work that the [TerminalOperationExecutor] runs one at a time.
 */
internal interface TerminalRunnable {
    val name: String
        get() = javaClass.simpleName

    @Throws(TerminalException::class)
    fun run()

    fun isCompleted(): Boolean

    fun onSuccess()

    fun onFailure(e: TerminalException)

    fun addMetadata(key: String, value: String)
}
