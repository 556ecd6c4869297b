package com.stripe.jvmcore.logging

import com.squareup.wire.Message
import com.stripe.loggingmodels.Outcome
import com.stripe.proto.terminal.clientlogger.pub.message.health.HealthCounter
import com.stripe.proto.terminal.clientlogger.pub.message.health.HealthMetric
import com.stripe.proto.terminal.clientlogger.pub.message.health.HealthTimer

/**
 * A timer started by a [HealthLogger]; ending it, through any logger, records its duration in the
 * scope field of the logger that started it.
 */
class PendingTimer internal constructor(private val end: (Outcome, Map<String, String>) -> Unit) {
  internal fun end(outcome: Outcome, tags: Map<String, String>) = end.invoke(outcome, tags)
}

/**
 * Records the health metrics of one domain [D] in one of its scopes [S]: each count or timing
 * fills a field of a new scope message, which is placed in a new domain message and sent as one
 * [HealthMetric] with its tags.
 */
class HealthLogger<D : Message<D, DB>, DB : Message.Builder<D, DB>, S : Message<S, SB>, SB : Message.Builder<S, SB>> internal constructor(
  private val emit: (tags: Map<String, String>, fill: (SB) -> Unit) -> Unit,
  private val clock: () -> Long,
) {
  fun incrementCounter(tags: Map<String, String> = emptyMap(), setCounter: (SB, HealthCounter) -> Unit) =
    emit(tags) { setCounter(it, HealthCounter(count = 1)) }

  fun startTimer(tags: Map<String, String> = emptyMap(), setDuration: (SB, HealthTimer) -> Unit): PendingTimer {
    val startedAt = clock()
    return PendingTimer { outcome, endTags ->
      emit(tags + endTags) { setDuration(it, HealthTimer(duration_ms = clock() - startedAt, outcome = outcome.value)) }
    }
  }

  /** A null [timer], one never started, records nothing. */
  fun endTimer(timer: PendingTimer?, outcome: Outcome, tags: Map<String, String> = emptyMap()) {
    timer?.end(outcome, tags)
  }
}

/**
 * Makes [HealthLogger]s; each metric they record goes to [sink] with its tags.
 */
class HealthLoggerBuilder(
  private val sink: (HealthMetric, Map<String, String>) -> Unit,
  private val clock: () -> Long = System::currentTimeMillis,
) {
  /** A logger of the domain [domainClass], placed in the metric by [setDomain]. */
  inner class DomainedBuilder<D : Message<D, DB>, DB : Message.Builder<D, DB>>(
    private val domainClass: Class<D>,
    private val domainBuilderClass: Class<DB>,
    private val setDomain: HealthMetric.Builder.(D) -> Unit,
  ) {
    /** ...in the scope [scopeClass], placed in the domain by [setScope]. */
    inner class ScopedBuilder<S : Message<S, SB>, SB : Message.Builder<S, SB>>(
      private val scopeClass: Class<S>,
      private val scopeBuilderClass: Class<SB>,
      private val setScope: DB.(S) -> Unit,
    ) {
      fun build(): HealthLogger<D, DB, S, SB> = HealthLogger({ tags, fill ->
        val scope = scopeBuilderClass.getDeclaredConstructor().newInstance().also(fill).build()
        val domain = domainBuilderClass.getDeclaredConstructor().newInstance().also { it.setScope(scope) }.build()
        sink(HealthMetric.Builder().also { it.setDomain(domain) }.build(), tags + (METRIC_TAG to "${domainClass.simpleName}.${scopeClass.simpleName}"))
      }, clock)
    }
  }

  companion object {
    /** The tag that names a metric's domain and scope. */
    const val METRIC_TAG = "metric"
  }
}
