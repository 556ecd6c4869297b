/*
 * Supplies a coroutine scope whose context pairs the main dispatcher with a job from the
 * JobHolder, while dispatcher() returns the IO dispatcher. connect() cancels the current context
 * if it is active, then rebuilds it with the job the holder returns next.
 */
package com.s.scope

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive

/**
 * Default implementation for [ManagedScope]
 */
class DefaultDispatcherScope(
        private val jobHolder: JobHolder = DefaultJobProvider(),
        val mainDispatcher: CoroutineDispatcher = Dispatchers.Main,
        private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) : ManagedScope {

    override fun dispatcher(): CoroutineDispatcher {
        return ioDispatcher
    }

    /**
     * Pairs the main dispatcher with the holder's job; only connect() replaces it.
     */
    override var coroutineContext: CoroutineContext = mainDispatcher + jobHolder.job()
        private set

    fun cancelJobs() {
        coroutineContext.cancel()
    }

    override fun connect() {
        // Cancelling first lets DefaultJobProvider see a cancelled job and create a new one
        // instead of returning the old one.
        if (coroutineContext.isActive)
            cancelJobs()
        coroutineContext = mainDispatcher + jobHolder.job()
    }
}
