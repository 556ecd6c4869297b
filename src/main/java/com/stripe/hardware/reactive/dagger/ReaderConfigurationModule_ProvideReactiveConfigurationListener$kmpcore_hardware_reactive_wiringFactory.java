/*
 * Supplies a ReactiveConfigurationListener by resolving a CoroutineScope and passing it to
 * ReaderConfigurationModule.INSTANCE.provideReactiveConfigurationListener$kmpcore_hardware_reactive_wiring.
 * The static method can be called directly when a scope is already at hand.
 */
package com.stripe.hardware.reactive.dagger;

import com.stripe.core.hardware.reactive.emv.ReactiveConfigurationListener;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class ReaderConfigurationModule_ProvideReactiveConfigurationListener$kmpcore_hardware_reactive_wiringFactory implements Factory<ReactiveConfigurationListener> {
  /**
   * Only the provider is stored, so no scope needs to exist when create runs.
   */
  private final Provider<CoroutineScope> appScopeProvider;

  private ReaderConfigurationModule_ProvideReactiveConfigurationListener$kmpcore_hardware_reactive_wiringFactory(
      Provider<CoroutineScope> appScopeProvider) {
    this.appScopeProvider = appScopeProvider;
  }

  @Override
  public ReactiveConfigurationListener get() {
    // Every get calls the module method again with a freshly resolved scope. Whether listeners are
    // shared depends on the module and the calling component, not on this class.
    return provideReactiveConfigurationListener$kmpcore_hardware_reactive_wiring(appScopeProvider.get());
  }

  public static ReaderConfigurationModule_ProvideReactiveConfigurationListener$kmpcore_hardware_reactive_wiringFactory create(
      Provider<CoroutineScope> appScopeProvider) {
    return new ReaderConfigurationModule_ProvideReactiveConfigurationListener$kmpcore_hardware_reactive_wiringFactory(appScopeProvider);
  }

  public static ReactiveConfigurationListener provideReactiveConfigurationListener$kmpcore_hardware_reactive_wiring(
      CoroutineScope appScope) {
    // A null from the module throws NullPointerException here instead of being passed on.
    return Preconditions.checkNotNullFromProvides(ReaderConfigurationModule.INSTANCE.provideReactiveConfigurationListener$kmpcore_hardware_reactive_wiring(appScope));
  }
}
