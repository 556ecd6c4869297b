/*
 * Builds a BbposOtaListener through BbposUpdateModule.INSTANCE from a ReaderUpdateListener, a
 * LoggerFactory and a Boolean flag for uploading debug logs. The listener and logger factory are
 * resolved when get() runs. The Boolean flag's Provider is handed over unresolved, so reading the
 * flag is left to the module's code and its value is not fixed at that moment.
 */
package com.stripe.core.bbpos.dagger;

import com.stripe.core.bbpos.BbposOtaListener;
import com.stripe.core.hardware.updates.ReaderUpdateListener;
import com.stripe.logging.terminal.log.LoggerFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class BbposUpdateModule_ProvideBbposOtaListenerFactory implements Factory<BbposOtaListener> {
  private final Provider<ReaderUpdateListener> listenerProvider;

  private final Provider<LoggerFactory> loggerFactoryProvider;

  /**
   * This class never calls the Provider. Forwarding it as is means no Boolean is read, and no
   * unboxing happens, while the listener is being built.
   */
  private final Provider<Boolean> shouldUploadBbposDebugLogProvider;

  private BbposUpdateModule_ProvideBbposOtaListenerFactory(
      Provider<ReaderUpdateListener> listenerProvider,
      Provider<LoggerFactory> loggerFactoryProvider,
      Provider<Boolean> shouldUploadBbposDebugLogProvider) {
    this.listenerProvider = listenerProvider;
    this.loggerFactoryProvider = loggerFactoryProvider;
    this.shouldUploadBbposDebugLogProvider = shouldUploadBbposDebugLogProvider;
  }

  @Override
  public BbposOtaListener get() {
    return provideBbposOtaListener(listenerProvider.get(), loggerFactoryProvider.get(), shouldUploadBbposDebugLogProvider);
  }

  public static BbposUpdateModule_ProvideBbposOtaListenerFactory create(
      Provider<ReaderUpdateListener> listenerProvider,
      Provider<LoggerFactory> loggerFactoryProvider,
      Provider<Boolean> shouldUploadBbposDebugLogProvider) {
    return new BbposUpdateModule_ProvideBbposOtaListenerFactory(listenerProvider, loggerFactoryProvider, shouldUploadBbposDebugLogProvider);
  }

  public static BbposOtaListener provideBbposOtaListener(ReaderUpdateListener listener,
      LoggerFactory loggerFactory,
      javax.inject.Provider<Boolean> shouldUploadBbposDebugLogProvider) {
    return Preconditions.checkNotNullFromProvides(BbposUpdateModule.INSTANCE.provideBbposOtaListener(listener, loggerFactory, shouldUploadBbposDebugLogProvider));
  }
}
