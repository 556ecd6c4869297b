/*
 * Builds the observability-data logging pipeline for Dagger. A collector queues serialized
 * ObservabilityData protos in a file, dispatchers send them through KmpClientLoggerApi, and a
 * batch dispatcher joins collector and dispatcher under a scheduler. Qualifiers route the Tape
 * collector, the Tape dispatcher and the ClientLogger scheduler into the Tape batch dispatcher,
 * while a second dispatcher carries the SqlDelight qualifier. The single constructor argument
 * names both the queue file and the WireLogger target, so the two stay matched within one module
 * instance.
 */
package com.stripe.jvmcore.clientlogger.dagger

import com.stripe.batchdispatcher.BatchDispatcher
import com.stripe.batchdispatcher.Collector
import com.stripe.batchdispatcher.Dispatcher
import com.stripe.batchdispatcher.Scheduler
import com.stripe.batchdispatcher.collectors.QueueFileCollector
import com.stripe.batchdispatcher.collectors.QueueFileProtoSerializer
import com.stripe.batchdispatcher.dispatchers.ClientLoggerObservabilityDataDispatcher
import com.stripe.batchdispatcher.orchestrator.LoggerOrchestrator
import com.stripe.crpcclient.api.KmpClientLoggerApi
import com.stripe.jvmcore.clientlogger.observabilitydata.WireLogger
import com.stripe.jvmcore.dagger.ClientLogger
import com.stripe.jvmcore.dagger.ForApplication
import com.stripe.jvmcore.dagger.IO
import com.stripe.jvmcore.dagger.SqlDelight
import com.stripe.jvmcore.dagger.Tape
import com.stripe.jvmcore.dagger.lazilyMap
import com.stripe.loggingmodels.LoggerExceptionListener
import com.stripe.logwriter.LogWriter
import com.stripe.monitorlogsystem.LoggingFramework
import com.stripe.monitorlogsystem.MonitorLogSystem
import com.stripe.monitorlogsystem.ProtobufType
import com.stripe.network.IsNetworkAvailableProvider
import com.stripe.proto.terminal.clientlogger.pub.message.observability_schema.ObservabilityData
import dagger.Lazy
import dagger.Module
import dagger.Provides
import java.io.File
import javax.inject.Singleton
import kotlin.LazyThreadSafetyMode
import kotlinx.coroutines.CoroutineDispatcher

@Module
class ObservabilityDataModule(private val eventsFile: String) {

    /**
     * Supplies the default queue file name used when the module is created without an argument.
     */
    constructor() : this(eventsFile = "observabilitydata_wire")

    /**
     * The API is wrapped in a synchronized Kotlin lazy, so Dagger's Lazy is not read during
     * provision and racing first reads resolve it only once; the dispatcher reports under
     * LoggingFramework.TAPE.
     */
    @Tape
    @Provides
    @Singleton
    fun providesTapeObservabilityDataDispatcher(
        api: Lazy<KmpClientLoggerApi>,
        @IO io: CoroutineDispatcher,
        isNetworkAvailableProvider: IsNetworkAvailableProvider,
        monitorLogSystem: MonitorLogSystem,
    ): Dispatcher<ObservabilityData> =
        ClientLoggerObservabilityDataDispatcher(
            io,
            lazy(LazyThreadSafetyMode.SYNCHRONIZED) { api.get() },
            isNetworkAvailableProvider,
            monitorLogSystem,
            LoggingFramework.TAPE,
        )

    /**
     * Identical to the Tape dispatcher apart from its qualifier and the SQLITE_KMP framework tag.
     */
    @SqlDelight
    @Provides
    @Singleton
    fun providesSqliteObservabilityDataDispatcher(
        api: Lazy<KmpClientLoggerApi>,
        @IO io: CoroutineDispatcher,
        isNetworkAvailableProvider: IsNetworkAvailableProvider,
        monitorLogSystem: MonitorLogSystem,
    ): Dispatcher<ObservabilityData> =
        ClientLoggerObservabilityDataDispatcher(
            io,
            lazy(LazyThreadSafetyMode.SYNCHRONIZED) { api.get() },
            isNetworkAvailableProvider,
            monitorLogSystem,
            LoggingFramework.SQLITE_KMP,
        )

    /**
     * The serializer and the collector both report under ProtobufType.OBSERVABILITY_DATA. The
     * queue file is eventsFile inside filesDir, mapped through lazilyMap so filesDir is not read
     * while the collector is provided.
     */
    @Provides
    @Tape
    @Singleton
    fun provideClientLoggerObservabilityDataCollector(
        logWriter: LogWriter,
        @ForApplication filesDir: Lazy<File>,
        loggerExceptionListener: LoggerExceptionListener,
        monitorLogSystem: MonitorLogSystem,
    ): Collector<ObservabilityData> =
        QueueFileCollector(
            QueueFileProtoSerializer(
                ObservabilityData.ADAPTER,
                ObservabilityData(),
                WireLogger(logWriter, eventsFile),
                monitorLogSystem,
                ProtobufType.OBSERVABILITY_DATA,
            ),
            filesDir.lazilyMap { File(it, eventsFile) },
            loggerExceptionListener,
            logWriter,
            monitorLogSystem,
            ProtobufType.OBSERVABILITY_DATA,
        )

    /**
     * Combines the Tape collector and Tape dispatcher with the ClientLogger scheduler, plus an
     * orchestrator obtained from getDynamicLoggerOrchestrator using the same logWriter.
     */
    @Tape
    @Singleton
    @Provides
    fun provideBatchDispatcher(
        logWriter: LogWriter,
        @Tape collector: Collector<ObservabilityData>,
        @Tape dispatcher: Dispatcher<ObservabilityData>,
        @ClientLogger scheduler: Scheduler,
    ): BatchDispatcher<ObservabilityData> {
        return BatchDispatcher(
            collector,
            dispatcher,
            scheduler,
            logWriter,
            LoggerOrchestrator.getDynamicLoggerOrchestrator(logWriter),
        )
    }
}
