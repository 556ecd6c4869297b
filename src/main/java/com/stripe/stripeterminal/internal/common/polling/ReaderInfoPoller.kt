package com.stripe.stripeterminal.internal.common.polling

import com.stripe.logging.terminal.log.LoggerFactory
import com.stripe.time.Clock
import kotlinx.coroutines.CoroutineDispatcher

/**
 * Polls the connected reader's battery and signal. The Tap to Pay reader is the phone itself,
 * which reports neither to the SDK, so nothing starts a poll yet.
 */
internal interface ReaderInfoPoller

@Suppress("UNUSED_PARAMETER")
internal class DefaultReaderInfoPoller(dispatcher: CoroutineDispatcher, clock: Clock, loggerFactory: LoggerFactory) : ReaderInfoPoller
