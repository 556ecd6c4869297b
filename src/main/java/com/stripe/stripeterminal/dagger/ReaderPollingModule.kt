/*
 * Wires reader polling into the Dagger graph. A singleton DefaultReaderInfoPoller is built on the
 * IO dispatcher and exposed as ReaderInfoPoller, and the polling manager provider receives that
 * poller along with the status manager and the app scope. The manager's battery and RSSI operation
 * factories and its operation executor arrive as Dagger Lazy handles, so they are resolved only
 * when first used.
 */
package com.stripe.stripeterminal.dagger

import com.stripe.jvmcore.dagger.AppScope
import com.stripe.jvmcore.dagger.IO
import com.stripe.logging.terminal.log.LoggerFactory
import com.stripe.stripeterminal.internal.common.TerminalStatusManager
import com.stripe.stripeterminal.internal.common.polling.DefaultReaderInfoPoller
import com.stripe.stripeterminal.internal.common.polling.ReaderInfoPoller
import com.stripe.stripeterminal.internal.common.terminalsession.TerminalOperationExecutor
import com.stripe.stripeterminal.internal.common.terminalsession.polling.DefaultReaderPollingManager
import com.stripe.stripeterminal.internal.common.terminalsession.polling.ReaderBatteryInfoOperationFactory
import com.stripe.stripeterminal.internal.common.terminalsession.polling.ReaderPollingManager
import com.stripe.stripeterminal.internal.common.terminalsession.polling.ReaderRssiInfoOperationFactory
import com.stripe.time.Clock
import dagger.Binds
import dagger.Lazy
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope

/**
 * Dependency injection module to provide Reader polling related components.
 */
@Module(
    includes = [ReaderPollingModule.Bindings::class],
)
internal object ReaderPollingModule {
    /**
     * One poller instance serves every consumer of either DefaultReaderInfoPoller or
     * ReaderInfoPoller, because the binding below maps the interface onto this singleton.
     */
    @Provides
    @Singleton
    fun provideDefaultReaderInfoPoller(
        @IO dispatcher: CoroutineDispatcher,
        clock: Clock,
        loggerFactory: LoggerFactory,
    ): DefaultReaderInfoPoller =
        DefaultReaderInfoPoller(
            dispatcher = dispatcher,
            clock = clock,
            loggerFactory = loggerFactory,
        )

    /**
     * This provider is unscoped, so each request for ReaderPollingManager builds a new manager.
     * Each Dagger Lazy is wrapped in a Kotlin lazy, so its get() runs only when the manager first
     * reads that value, which defers building the factories and the executor.
     */
    @Provides
    fun provideDefaultReaderPollingManager(
        operationFactoryLazy: Lazy<ReaderBatteryInfoOperationFactory>,
        rssiOperationFactoryLazy: Lazy<ReaderRssiInfoOperationFactory>,
        terminalOperationExecutorLazy: @JvmSuppressWildcards Lazy<TerminalOperationExecutor>,
        readerInfoPoller: ReaderInfoPoller,
        statusManager: TerminalStatusManager,
        @AppScope scope: CoroutineScope,
    ): DefaultReaderPollingManager =
        DefaultReaderPollingManager(
            lazy { operationFactoryLazy.get() },
            lazy { rssiOperationFactoryLazy.get() },
            lazy { terminalOperationExecutorLazy.get() },
            readerInfoPoller,
            statusManager,
            scope,
        )

    @Module
    interface Bindings {
        @Binds
        fun bindReaderInfoPoller(impl: DefaultReaderInfoPoller): ReaderInfoPoller

        @Binds
        fun bindReaderPollingManager(impl: DefaultReaderPollingManager): ReaderPollingManager
    }
}
