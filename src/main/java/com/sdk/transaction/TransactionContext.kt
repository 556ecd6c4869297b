package com.sdk.transaction

import com.gardatia.tags.PurchaseCache
import com.s.messaging.Terminal
import com.s.store.TagRepository
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData

/**
 * One transaction as its steps and checks see it: the terminal store (configuration, profile and
 * request), the writer store (what the card gives), the internal store (what the kernel works out),
 * the outcome reporter, and the step context a transaction step runs in (an Execution).
 */
abstract class TransactionContext : Terminal, TagRepository {
    private val terminalStore = PurchaseCache()
    private val writerStore = PurchaseCache()
    private val internalStore = PurchaseCache()

    @JvmField
    val outcomeReporter = OutcomeReporter()

    override fun getTerminalStore(): PurchaseCache = terminalStore

    override fun getWriterStore(): PurchaseCache = writerStore

    fun getInternalStore(): PurchaseCache = internalStore

    override fun getContext(): Any = this

    override fun getTagRepository(): Any = this

    abstract val processingData: ProcessingData

    /** The data the step works on, from its resolver. */
    abstract fun businessLogic(): Any?

    abstract fun proceed()

    /** Ends this chain early: the chain that launched it goes on. */
    abstract fun abort()

    /** Runs task off the caller's thread, then onSuccess, or onError when it fails. */
    abstract fun runAsync(task: () -> Unit, onSuccess: () -> Unit, onError: () -> Unit)

    /** Sends the kernel's WRITE DATA STORAGE commands to the card. */
    abstract fun commandExecutor(): CommandExecutor

    /** Ends this chain, whatever error and success say; the chain that launched it goes on. */
    abstract fun complete(error: Throwable?, success: Boolean)
}
