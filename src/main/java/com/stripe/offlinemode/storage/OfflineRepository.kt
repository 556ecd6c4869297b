package com.stripe.offlinemode.storage

import com.stripe.stripeterminal.external.models.Reader
import kotlinx.coroutines.flow.Flow

/** What offline mode keeps of the readers it has seen, and of the payments it kept. */
interface OfflineRepository {
  fun discoverOfflineReaderList(): List<Reader>

  /** The simulated reader's kept payments: their total size, the limit, and when the oldest was made. */
  val simulatedSposOfflineRequestStatsFlow: Flow<Triple<Long, Long, Long>>
}
