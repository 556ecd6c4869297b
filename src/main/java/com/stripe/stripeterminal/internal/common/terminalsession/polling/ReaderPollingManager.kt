package com.stripe.stripeterminal.internal.common.terminalsession.polling

import com.stripe.stripeterminal.internal.common.TerminalStatusManager
import com.stripe.stripeterminal.internal.common.polling.ReaderInfoPoller
import com.stripe.stripeterminal.internal.common.terminalsession.TerminalOperationExecutor
import kotlinx.coroutines.CoroutineScope

/** Makes the operation that reads the reader's battery. Nothing polls the reader yet (see ReaderInfoPoller). */
internal class ReaderBatteryInfoOperationFactory

/** Makes the operation that reads the reader's signal strength. Nothing polls the reader yet (see ReaderInfoPoller). */
internal class ReaderRssiInfoOperationFactory

/** Runs the reader's battery and signal polls as operations while a reader is connected. */
internal interface ReaderPollingManager

@Suppress("UNUSED_PARAMETER")
internal class DefaultReaderPollingManager(
    batteryOperationFactory: Lazy<ReaderBatteryInfoOperationFactory>,
    rssiOperationFactory: Lazy<ReaderRssiInfoOperationFactory>,
    terminalOperationExecutor: Lazy<TerminalOperationExecutor>,
    readerInfoPoller: ReaderInfoPoller,
    statusManager: TerminalStatusManager,
    scope: CoroutineScope,
) : ReaderPollingManager
