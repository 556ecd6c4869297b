package com.stripe.core.bbpos.hardware

import com.stripe.hardware.reactive.ReaderInfoHealthLogger
import com.stripe.logging.terminal.log.LoggerFactory
import kotlinx.coroutines.CoroutineScope

// BBPOS readers are not part of this app (it takes payments on the phone's own NFC): these hold
// what their modules hand them, and nothing in the SDK calls on them.

/** Asks a BBPOS reader about itself. */
interface ReaderInfoController

/** Follows a BBPOS reader's status on [scope]. */
@Suppress("UNUSED_PARAMETER")
class ReactiveReaderStatusListener(scope: CoroutineScope, loggerFactory: LoggerFactory)

/** Fetches what a BBPOS reader tells of itself, and logs its health. */
@Suppress("UNUSED_PARAMETER")
class DefaultReaderInfoFetcher(
    readerInfoController: ReaderInfoController,
    readerStatusListener: ReactiveReaderStatusListener,
    readerInfoHealthLogger: ReaderInfoHealthLogger,
    appScope: CoroutineScope,
)
