/*
 * Assembles a DefaultReaderInfoFetcher by calling BbposReaderModule.Companion with four
 * dependencies: a ReaderInfoController, a ReactiveReaderStatusListener, a ReaderInfoHealthLogger
 * and a coroutine scope. get() resolves each Provider, then the static provide method forwards the
 * values to the companion and null-checks the result. All four values are obtained on every get(),
 * so any dependency that is costly to build is built at that point, not when the fetcher later
 * uses it.
 */
package com.stripe.core.bbpos.hardware.dagger;

import com.stripe.core.bbpos.hardware.DefaultReaderInfoFetcher;
import com.stripe.core.bbpos.hardware.ReactiveReaderStatusListener;
import com.stripe.core.bbpos.hardware.ReaderInfoController;
import com.stripe.hardware.reactive.ReaderInfoHealthLogger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class BbposReaderModule_Companion_ProvideDefaultReaderInfoFetcherFactory implements Factory<DefaultReaderInfoFetcher> {
  private final Provider<ReaderInfoController> readerInfoControllerProvider;

  private final Provider<ReactiveReaderStatusListener> readerStatusListenerProvider;

  private final Provider<ReaderInfoHealthLogger> readerInfoHealthLoggerProvider;

  /**
   * The bound CoroutineScope is handed to the companion as appScope. This factory neither launches
   * into it nor cancels it.
   */
  private final Provider<CoroutineScope> appScopeProvider;

  private BbposReaderModule_Companion_ProvideDefaultReaderInfoFetcherFactory(
      Provider<ReaderInfoController> readerInfoControllerProvider,
      Provider<ReactiveReaderStatusListener> readerStatusListenerProvider,
      Provider<ReaderInfoHealthLogger> readerInfoHealthLoggerProvider,
      Provider<CoroutineScope> appScopeProvider) {
    this.readerInfoControllerProvider = readerInfoControllerProvider;
    this.readerStatusListenerProvider = readerStatusListenerProvider;
    this.readerInfoHealthLoggerProvider = readerInfoHealthLoggerProvider;
    this.appScopeProvider = appScopeProvider;
  }

  @Override
  public DefaultReaderInfoFetcher get() {
    // All four Providers are resolved in one argument list, which Java evaluates left to right. If
    // one throws, the fetcher is not built and the Providers after it are never called.
    return provideDefaultReaderInfoFetcher(readerInfoControllerProvider.get(), readerStatusListenerProvider.get(), readerInfoHealthLoggerProvider.get(), appScopeProvider.get());
  }

  public static BbposReaderModule_Companion_ProvideDefaultReaderInfoFetcherFactory create(
      Provider<ReaderInfoController> readerInfoControllerProvider,
      Provider<ReactiveReaderStatusListener> readerStatusListenerProvider,
      Provider<ReaderInfoHealthLogger> readerInfoHealthLoggerProvider,
      Provider<CoroutineScope> appScopeProvider) {
    return new BbposReaderModule_Companion_ProvideDefaultReaderInfoFetcherFactory(readerInfoControllerProvider, readerStatusListenerProvider, readerInfoHealthLoggerProvider, appScopeProvider);
  }

  public static DefaultReaderInfoFetcher provideDefaultReaderInfoFetcher(
      ReaderInfoController readerInfoController, ReactiveReaderStatusListener readerStatusListener,
      ReaderInfoHealthLogger readerInfoHealthLogger, CoroutineScope appScope) {
    // A null from the companion becomes a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(BbposReaderModule.Companion.provideDefaultReaderInfoFetcher(readerInfoController, readerStatusListener, readerInfoHealthLogger, appScope));
  }
}
