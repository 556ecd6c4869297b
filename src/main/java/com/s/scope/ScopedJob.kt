package com.s.scope

import com.s.jobs.Task
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * A [Task] run in the shared scope of [scopeHolder]: after [delayMillis] the block runs on the
 * holder's dispatcher, and its result or error is handed on in the scope's own context.
 */
internal class ScopedJob<R>(private val delayMillis: Long, private val scopeHolder: ScopeHolder) : Task<R> {
    private var job: Job? = null

    override fun execute(block: () -> R, onSuccess: ((R) -> Unit)?, onError: ((Throwable) -> Unit)?) {
        job = scopeHolder.scope().launch {
            val result = try {
                delay(delayMillis)
                withContext(scopeHolder.dispatcherProvider().dispatcher()) { block() }
            } catch (e: CancellationException) {
                throw e
            } catch (t: Throwable) {
                onError?.invoke(t)
                return@launch
            }
            onSuccess?.invoke(result)
        }
    }

    override fun cancel() {
        job?.cancel()
    }
}
