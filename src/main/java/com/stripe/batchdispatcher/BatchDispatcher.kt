package com.stripe.batchdispatcher

import com.stripe.batchdispatcher.orchestrator.LoggerOrchestrator
import com.stripe.logwriter.LogWriter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/** Keeps records until they are sent, oldest first. */
interface Collector<T> {
  fun collect(item: T)

  fun peek(max: Int): List<T>

  fun remove(count: Int)

  fun size(): Int
}

/** Sends a batch of records; true once the receiver has them. */
interface Dispatcher<T> {
  suspend fun dispatch(items: List<T>): Boolean
}

/** Runs a task again and again, a period apart. */
interface Scheduler {
  fun schedule(task: suspend () -> Unit)
}

/** A [Scheduler] on [scope], every [periodMs]. */
class PeriodicScheduler(private val scope: CoroutineScope, private val periodMs: Long) : Scheduler {
  override fun schedule(task: suspend () -> Unit) {
    scope.launch {
      while (isActive) {
        delay(periodMs)
        task()
      }
    }
  }
}

/**
 * Batches records: each is collected, and batches of the oldest are dispatched when the orchestrator
 * says so and at each tick of the scheduler. A batch that fails to go stays collected, and goes again
 * with the next dispatch.
 */
class BatchDispatcher<T>(
  private val collector: Collector<T>,
  private val dispatcher: Dispatcher<T>,
  private val scheduler: Scheduler,
  private val logWriter: LogWriter,
  private val orchestrator: LoggerOrchestrator,
) {
  private val mutex = Mutex()

  /** Starts the periodic dispatch. */
  fun start() = scheduler.schedule { dispatchAll() }

  fun log(item: T) {
    collector.collect(item)
  }

  /** True when the orchestrator wants the collected records sent now. */
  fun shouldDispatch(): Boolean = orchestrator.shouldDispatch(collector.size())

  /** Sends every collected record, batch by batch; stops at the first batch that fails. */
  suspend fun dispatchAll(): Boolean = mutex.withLock {
    var batch = collector.peek(orchestrator.batchSize)
    while (batch.isNotEmpty()) {
      if (!dispatcher.dispatch(batch)) {
        logWriter.w(TAG, "Dispatch of ${batch.size} records failed; they are kept for the next one")
        return@withLock false
      }
      collector.remove(batch.size)
      batch = collector.peek(orchestrator.batchSize)
    }
    true
  }

  private companion object {
    const val TAG = "BatchDispatcher"
  }
}
