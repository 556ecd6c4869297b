/*
 * Creates a BbposDebugLogHandler for Dagger from a LoggerFactory and a Boolean upload flag,
 * through BbposControllerListenerModule.INSTANCE. The LoggerFactory is resolved on each get(),
 * while the flag's Provider is forwarded unresolved, so reading the flag is left to the
 * handler-building code.
 */
package com.stripe.core.bbpos.hardware.dagger;

import com.stripe.core.bbpos.hardware.debuglog.BbposDebugLogHandler;
import com.stripe.logging.terminal.log.LoggerFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class BbposControllerListenerModule_ProvideBbposDebugLogHandlerFactory implements Factory<BbposDebugLogHandler> {
  private final Provider<LoggerFactory> loggerFactoryProvider;

  /**
   * This Provider is not resolved in this class. As in the OTA listener factory, the flag value is
   * not frozen at the moment the handler is built.
   */
  private final Provider<Boolean> shouldUploadBbposDebugLogProvider;

  private BbposControllerListenerModule_ProvideBbposDebugLogHandlerFactory(
      Provider<LoggerFactory> loggerFactoryProvider,
      Provider<Boolean> shouldUploadBbposDebugLogProvider) {
    this.loggerFactoryProvider = loggerFactoryProvider;
    this.shouldUploadBbposDebugLogProvider = shouldUploadBbposDebugLogProvider;
  }

  @Override
  public BbposDebugLogHandler get() {
    return provideBbposDebugLogHandler(loggerFactoryProvider.get(), shouldUploadBbposDebugLogProvider);
  }

  public static BbposControllerListenerModule_ProvideBbposDebugLogHandlerFactory create(
      Provider<LoggerFactory> loggerFactoryProvider,
      Provider<Boolean> shouldUploadBbposDebugLogProvider) {
    return new BbposControllerListenerModule_ProvideBbposDebugLogHandlerFactory(loggerFactoryProvider, shouldUploadBbposDebugLogProvider);
  }

  public static BbposDebugLogHandler provideBbposDebugLogHandler(LoggerFactory loggerFactory,
      javax.inject.Provider<Boolean> shouldUploadBbposDebugLogProvider) {
    return Preconditions.checkNotNullFromProvides(BbposControllerListenerModule.INSTANCE.provideBbposDebugLogHandler(loggerFactory, shouldUploadBbposDebugLogProvider));
  }
}
