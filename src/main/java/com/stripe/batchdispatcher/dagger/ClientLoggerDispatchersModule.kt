/*
 * Provides a Dispatcher for each of three client logger record kinds: LogEvent, ProxyEventPb and
 * ProxySpanPb. All three are ClientLoggerDispatchers that differ only in the remote method name,
 * the Wire adapter that encodes the batch and the ProtobufType reported on failure, and all report
 * under LoggingFramework.SQLITE_KMP. The dagger Lazy is wrapped in a Kotlin lazy, so the client
 * logger API is only obtained when a dispatch first gets past the network check.
 */
package com.stripe.batchdispatcher.dagger

import com.stripe.batchdispatcher.Dispatcher
import com.stripe.batchdispatcher.dispatchers.ClientLoggerDispatcher
import com.stripe.crpcclient.api.KmpClientLoggerApi
import com.stripe.monitorlogsystem.LoggingFramework
import com.stripe.monitorlogsystem.MonitorLogSystem
import com.stripe.monitorlogsystem.ProtobufType
import com.stripe.network.IsNetworkAvailableProvider
import com.stripe.proto.terminal.clientlogger.pub.api.LogEvent
import com.stripe.proto.terminal.clientlogger.pub.api.ProxyEventPb
import com.stripe.proto.terminal.clientlogger.pub.api.ProxySpanPb
import dagger.Lazy
import dagger.Module
import dagger.Provides
import kotlinx.coroutines.CoroutineDispatcher

/** The dispatchers of the client logger's record kinds, kept in SQLDelight databases. */
@Module
class ClientLoggerDispatchersModule {
  /**
   * The method name, adapter and ProtobufType all describe the same record kind, so changing the
   * record type means changing all three together.
   */
  @Provides
  fun provideLogEventDispatcher(
    api: Lazy<KmpClientLoggerApi>,
    io: CoroutineDispatcher,
    isNetworkAvailableProvider: IsNetworkAvailableProvider,
    monitorLogSystem: MonitorLogSystem,
  ): Dispatcher<LogEvent> = ClientLoggerDispatcher(
    io, lazy { api.get() }, isNetworkAvailableProvider, monitorLogSystem, LoggingFramework.SQLITE_KMP,
    "WriteLogEvents", LogEvent.ADAPTER, ProtobufType.LOG_EVENT,
  )

  @Provides
  fun provideProxyEventPbDispatcher(
    api: Lazy<KmpClientLoggerApi>,
    io: CoroutineDispatcher,
    isNetworkAvailableProvider: IsNetworkAvailableProvider,
    monitorLogSystem: MonitorLogSystem,
  ): Dispatcher<ProxyEventPb> = ClientLoggerDispatcher(
    io, lazy { api.get() }, isNetworkAvailableProvider, monitorLogSystem, LoggingFramework.SQLITE_KMP,
    "WriteProxyEvents", ProxyEventPb.ADAPTER, ProtobufType.PROXY_EVENT,
  )

  @Provides
  fun provideProxySpanPbDispatcher(
    api: Lazy<KmpClientLoggerApi>,
    io: CoroutineDispatcher,
    isNetworkAvailableProvider: IsNetworkAvailableProvider,
    monitorLogSystem: MonitorLogSystem,
  ): Dispatcher<ProxySpanPb> = ClientLoggerDispatcher(
    io, lazy { api.get() }, isNetworkAvailableProvider, monitorLogSystem, LoggingFramework.SQLITE_KMP,
    "WriteProxySpans", ProxySpanPb.ADAPTER, ProtobufType.PROXY_SPAN,
  )
}
