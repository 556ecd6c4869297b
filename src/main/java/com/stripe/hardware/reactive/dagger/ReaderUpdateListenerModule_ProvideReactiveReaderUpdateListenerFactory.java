/*
 * Supplies a ReactiveReaderUpdateListener by resolving a CoroutineScope and passing it to
 * ReaderUpdateListenerModule.INSTANCE.provideReactiveReaderUpdateListener. Only the provider is
 * stored; the scope is fetched each time get runs.
 */
package com.stripe.hardware.reactive.dagger;

import com.stripe.core.hardware.reactive.updates.ReactiveReaderUpdateListener;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class ReaderUpdateListenerModule_ProvideReactiveReaderUpdateListenerFactory implements Factory<ReactiveReaderUpdateListener> {
  private final Provider<CoroutineScope> coroutineScopeProvider;

  private ReaderUpdateListenerModule_ProvideReactiveReaderUpdateListenerFactory(
      Provider<CoroutineScope> coroutineScopeProvider) {
    this.coroutineScopeProvider = coroutineScopeProvider;
  }

  @Override
  public ReactiveReaderUpdateListener get() {
    // The scope is resolved here rather than in create, so the factory can be built before the
    // scope is available. Each call produces a new module call.
    return provideReactiveReaderUpdateListener(coroutineScopeProvider.get());
  }

  public static ReaderUpdateListenerModule_ProvideReactiveReaderUpdateListenerFactory create(
      Provider<CoroutineScope> coroutineScopeProvider) {
    return new ReaderUpdateListenerModule_ProvideReactiveReaderUpdateListenerFactory(coroutineScopeProvider);
  }

  public static ReactiveReaderUpdateListener provideReactiveReaderUpdateListener(
      CoroutineScope coroutineScope) {
    // Throws NullPointerException if the module returns null, so a null listener never reaches
    // callers.
    return Preconditions.checkNotNullFromProvides(ReaderUpdateListenerModule.INSTANCE.provideReactiveReaderUpdateListener(coroutineScope));
  }
}
