/*
 * Supplies a DefaultTransactionRepository to Dagger. Each get() pulls the settings repository,
 * cancelable-operation listener and logger factory from their providers and hands them to the
 * singleton CoreTransactionModule. The result is null-checked before it is returned. The factory
 * keeps no state besides the three providers and adds no caching, so any sharing of instances
 * depends on how those providers and the enclosing component are scoped.
 */
package com.stripe.transaction.dagger;

import com.stripe.logging.terminal.log.LoggerFactory;
import com.stripe.transaction.CancelableOperationEventListener;
import com.stripe.transaction.DefaultTransactionRepository;
import com.stripe.transaction.SettingsRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class CoreTransactionModule_ProvideDefaultTransactionRepositoryFactory implements Factory<DefaultTransactionRepository> {
  private final Provider<SettingsRepository> settingsRepositoryProvider;

  private final Provider<CancelableOperationEventListener> cancelableOperationEventListenerProvider;

  private final Provider<LoggerFactory> loggerFactoryProvider;

  private CoreTransactionModule_ProvideDefaultTransactionRepositoryFactory(
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<CancelableOperationEventListener> cancelableOperationEventListenerProvider,
      Provider<LoggerFactory> loggerFactoryProvider) {
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.cancelableOperationEventListenerProvider = cancelableOperationEventListenerProvider;
    this.loggerFactoryProvider = loggerFactoryProvider;
  }

  @Override
  public DefaultTransactionRepository get() {
    // All three providers are resolved eagerly on every call, so each get() asks them again rather
    // than reusing earlier results.
    return provideDefaultTransactionRepository(settingsRepositoryProvider.get(), cancelableOperationEventListenerProvider.get(), loggerFactoryProvider.get());
  }

  public static CoreTransactionModule_ProvideDefaultTransactionRepositoryFactory create(
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<CancelableOperationEventListener> cancelableOperationEventListenerProvider,
      Provider<LoggerFactory> loggerFactoryProvider) {
    return new CoreTransactionModule_ProvideDefaultTransactionRepositoryFactory(settingsRepositoryProvider, cancelableOperationEventListenerProvider, loggerFactoryProvider);
  }

  public static DefaultTransactionRepository provideDefaultTransactionRepository(
      SettingsRepository settingsRepository,
      CancelableOperationEventListener cancelableOperationEventListener,
      LoggerFactory loggerFactory) {
    // A null return from the module fails here with an exception instead of being handed to the
    // caller.
    return Preconditions.checkNotNullFromProvides(CoreTransactionModule.INSTANCE.provideDefaultTransactionRepository(settingsRepository, cancelableOperationEventListener, loggerFactory));
  }
}
