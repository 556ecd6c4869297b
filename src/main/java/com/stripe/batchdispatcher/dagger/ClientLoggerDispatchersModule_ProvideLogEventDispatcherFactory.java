/*
 * Dagger factory that supplies the log-event Dispatcher from ClientLoggerDispatchersModule. create
 * stores the module and four providers. Each get resolves the I/O coroutine dispatcher, the
 * network-availability provider and the monitor log system immediately. It wraps the API provider
 * in DoubleCheck.lazy, so the client logger API is fetched only when that Lazy is first read, and
 * then reused by that Lazy. The static provide method forwards to the module and rejects a null
 * result.
 */
package com.stripe.batchdispatcher.dagger;

import com.stripe.batchdispatcher.Dispatcher;
import com.stripe.crpcclient.api.KmpClientLoggerApi;
import com.stripe.monitorlogsystem.MonitorLogSystem;
import com.stripe.network.IsNetworkAvailableProvider;
import com.stripe.proto.terminal.clientlogger.pub.api.LogEvent;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class ClientLoggerDispatchersModule_ProvideLogEventDispatcherFactory implements Factory<Dispatcher<LogEvent>> {
  private final ClientLoggerDispatchersModule module;

  private final Provider<KmpClientLoggerApi> apiProvider;

  private final Provider<CoroutineDispatcher> ioProvider;

  private final Provider<IsNetworkAvailableProvider> isNetworkAvailableProvider;

  private final Provider<MonitorLogSystem> monitorLogSystemProvider;

  /**
   * Private, so instances come only from create.
   */
  private ClientLoggerDispatchersModule_ProvideLogEventDispatcherFactory(
      ClientLoggerDispatchersModule module, Provider<KmpClientLoggerApi> apiProvider,
      Provider<CoroutineDispatcher> ioProvider,
      Provider<IsNetworkAvailableProvider> isNetworkAvailableProvider,
      Provider<MonitorLogSystem> monitorLogSystemProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.ioProvider = ioProvider;
    this.isNetworkAvailableProvider = isNetworkAvailableProvider;
    this.monitorLogSystemProvider = monitorLogSystemProvider;
  }

  @Override
  public Dispatcher<LogEvent> get() {
    // A new Lazy is built on every get call, so two dispatchers from separate get calls do not
    // share one memoized API instance.
    return provideLogEventDispatcher(module, DoubleCheck.lazy(apiProvider), ioProvider.get(), isNetworkAvailableProvider.get(), monitorLogSystemProvider.get());
  }

  public static ClientLoggerDispatchersModule_ProvideLogEventDispatcherFactory create(
      ClientLoggerDispatchersModule module, Provider<KmpClientLoggerApi> apiProvider,
      Provider<CoroutineDispatcher> ioProvider,
      Provider<IsNetworkAvailableProvider> isNetworkAvailableProvider,
      Provider<MonitorLogSystem> monitorLogSystemProvider) {
    return new ClientLoggerDispatchersModule_ProvideLogEventDispatcherFactory(module, apiProvider, ioProvider, isNetworkAvailableProvider, monitorLogSystemProvider);
  }

  public static Dispatcher<LogEvent> provideLogEventDispatcher(
      ClientLoggerDispatchersModule instance, Lazy<KmpClientLoggerApi> api,
      CoroutineDispatcher io, IsNetworkAvailableProvider isNetworkAvailableProvider,
      MonitorLogSystem monitorLogSystem) {
    // checkNotNullFromProvides throws NullPointerException if the module's method returns null,
    // instead of handing null to the dependency graph.
    return Preconditions.checkNotNullFromProvides(instance.provideLogEventDispatcher(api, io, isNetworkAvailableProvider, monitorLogSystem));
  }
}
