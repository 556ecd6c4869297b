package com.sdk.transaction

import com.talrolio.mpos.sdk.transaction.processing.ProcessingData

/** An Execution as a TransactionStep sees it. */
interface TransactionContext {
    val processingData: ProcessingData

    /** The data the step works on, from its resolver. */
    fun businessLogic(): Any?

    fun proceed()

    /** Ends this chain early: the chain that launched it goes on. */
    fun abort()

    /** Runs task off the caller's thread, then onSuccess, or onError when it fails. */
    fun runAsync(task: () -> Unit, onSuccess: () -> Unit, onError: () -> Unit)

    /** Sends the kernel's WRITE DATA STORAGE commands to the card. */
    fun commandExecutor(): CommandExecutor

    /** Ends this chain, whatever error and success say; the chain that launched it goes on. */
    fun complete(error: Throwable?, success: Boolean)
}
