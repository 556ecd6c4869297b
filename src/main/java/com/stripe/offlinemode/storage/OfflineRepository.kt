package com.stripe.offlinemode.storage

import com.stripe.stripeterminal.external.models.Reader

/** What offline mode keeps of the readers it has seen. */
interface OfflineRepository {
  fun discoverOfflineReaderList(): List<Reader>
}
