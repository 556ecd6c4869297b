/*
 * Dagger factory that builds an ExpiringValueFactory from a coroutine scope and a clock, each
 * taken from its own provider.
 */
package com.stripe.cots.common;

import com.stripe.time.Clock;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class ExpiringValueFactory_Factory implements Factory<ExpiringValueFactory> {
  private final Provider<CoroutineScope> appScopeProvider;

  private final Provider<Clock> clockProvider;

  private ExpiringValueFactory_Factory(Provider<CoroutineScope> appScopeProvider,
      Provider<Clock> clockProvider) {
    this.appScopeProvider = appScopeProvider;
    this.clockProvider = clockProvider;
  }

  @Override
  public ExpiringValueFactory get() {
    // Each call asks both providers again and constructs a new ExpiringValueFactory; whether the
    // scope and clock are shared depends on what the providers return.
    return newInstance(appScopeProvider.get(), clockProvider.get());
  }

  public static ExpiringValueFactory_Factory create(Provider<CoroutineScope> appScopeProvider,
      Provider<Clock> clockProvider) {
    // The constructor is private, so factories are obtained through this method.
    return new ExpiringValueFactory_Factory(appScopeProvider, clockProvider);
  }

  public static ExpiringValueFactory newInstance(CoroutineScope appScope, Clock clock) {
    return new ExpiringValueFactory(appScope, clock);
  }
}
