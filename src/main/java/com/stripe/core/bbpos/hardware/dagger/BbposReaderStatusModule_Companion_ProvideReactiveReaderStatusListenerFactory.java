/*
 * Provides a ReactiveReaderStatusListener that BbposReaderStatusModule.Companion builds from a
 * CoroutineScope and a LoggerFactory. Both Providers are resolved on every get() and passed to the
 * static provide method, which the component may also call directly and which rejects a null
 * listener.
 */
package com.stripe.core.bbpos.hardware.dagger;

import com.stripe.core.bbpos.hardware.ReactiveReaderStatusListener;
import com.stripe.logging.terminal.log.LoggerFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class BbposReaderStatusModule_Companion_ProvideReactiveReaderStatusListenerFactory implements Factory<ReactiveReaderStatusListener> {
  /**
   * Scope given to the listener. This factory only forwards it and never launches into it or
   * cancels it.
   */
  private final Provider<CoroutineScope> scopeProvider;

  private final Provider<LoggerFactory> loggerFactoryProvider;

  private BbposReaderStatusModule_Companion_ProvideReactiveReaderStatusListenerFactory(
      Provider<CoroutineScope> scopeProvider, Provider<LoggerFactory> loggerFactoryProvider) {
    this.scopeProvider = scopeProvider;
    this.loggerFactoryProvider = loggerFactoryProvider;
  }

  @Override
  public ReactiveReaderStatusListener get() {
    // Java evaluates arguments left to right, so the scope is resolved before the logger factory.
    // If resolving the scope fails, the logger factory Provider is never called.
    return provideReactiveReaderStatusListener(scopeProvider.get(), loggerFactoryProvider.get());
  }

  public static BbposReaderStatusModule_Companion_ProvideReactiveReaderStatusListenerFactory create(
      Provider<CoroutineScope> scopeProvider, Provider<LoggerFactory> loggerFactoryProvider) {
    return new BbposReaderStatusModule_Companion_ProvideReactiveReaderStatusListenerFactory(scopeProvider, loggerFactoryProvider);
  }

  public static ReactiveReaderStatusListener provideReactiveReaderStatusListener(
      CoroutineScope scope, LoggerFactory loggerFactory) {
    // Throws NullPointerException if the companion returns null.
    return Preconditions.checkNotNullFromProvides(BbposReaderStatusModule.Companion.provideReactiveReaderStatusListener(scope, loggerFactory));
  }
}
