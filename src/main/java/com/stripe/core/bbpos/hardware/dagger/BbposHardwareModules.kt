/*
 * Dagger modules for the BBPOS reader's hardware side: the debug log handler, the reader info
 * fetcher with its health logger, and the reactive status listener. Providers sit in objects or
 * companion objects, so dagger calls them without creating the module. The fetcher takes its
 * health logger from its own module and its status listener from BbposReaderStatusModule.
 */
package com.stripe.core.bbpos.hardware.dagger

import com.stripe.core.bbpos.hardware.DefaultReaderInfoFetcher
import com.stripe.core.bbpos.hardware.ReactiveReaderStatusListener
import com.stripe.core.bbpos.hardware.ReaderInfoController
import com.stripe.core.bbpos.hardware.debuglog.BbposDebugLogHandler
import com.stripe.hardware.reactive.ReaderInfoHealthLogger
import com.stripe.jvmcore.logging.HealthLoggerBuilder
import com.stripe.logging.terminal.log.LoggerFactory
import dagger.Module
import dagger.Provides
import javax.inject.Provider
import kotlinx.coroutines.CoroutineScope

@Module
object BbposControllerListenerModule {
    @Provides
    fun provideBbposDebugLogHandler(loggerFactory: LoggerFactory, shouldUploadBbposDebugLogProvider: Provider<Boolean>): BbposDebugLogHandler =
        BbposDebugLogHandler(loggerFactory, shouldUploadBbposDebugLogProvider)
}

@Module
class BbposReaderModule {
    companion object {
        /**
         * The inputs are passed straight through; the appScope it receives is the same unqualified
         * CoroutineScope binding that the status listener is given.
         */
        @Provides
        fun provideDefaultReaderInfoFetcher(
            readerInfoController: ReaderInfoController,
            readerStatusListener: ReactiveReaderStatusListener,
            readerInfoHealthLogger: ReaderInfoHealthLogger,
            appScope: CoroutineScope,
        ): DefaultReaderInfoFetcher = DefaultReaderInfoFetcher(readerInfoController, readerStatusListener, readerInfoHealthLogger, appScope)

        @Provides
        fun provideReaderInfoHealthLogger(healthLoggerBuilder: HealthLoggerBuilder): ReaderInfoHealthLogger =
            ReaderInfoHealthLogger(healthLoggerBuilder)
    }
}

@Module
class BbposReaderStatusModule {
    companion object {
        @Provides
        fun provideReactiveReaderStatusListener(scope: CoroutineScope, loggerFactory: LoggerFactory): ReactiveReaderStatusListener =
            ReactiveReaderStatusListener(scope, loggerFactory)
    }
}
