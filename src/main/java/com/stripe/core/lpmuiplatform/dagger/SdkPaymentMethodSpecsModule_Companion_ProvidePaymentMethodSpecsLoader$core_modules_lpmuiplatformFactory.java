/*
 * Supplies a PaymentMethodSpecsLoader through the companion of SdkPaymentMethodSpecsModule. It
 * uses the same appScope, io, ContentResolver and LoggerFactory inputs as the embedded variant,
 * plus an Android Context. Each get() resolves all five providers in declaration order and hands
 * the values to the static method, which throws a NullPointerException if the companion returns
 * null. No module instance is stored because the companion is reached statically.
 */
package com.stripe.core.lpmuiplatform.dagger;

import android.content.ContentResolver;
import android.content.Context;

import com.stripe.core.lpmuiplatform.PaymentMethodSpecsLoader;
import com.stripe.logging.terminal.log.LoggerFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;

public final class SdkPaymentMethodSpecsModule_Companion_ProvidePaymentMethodSpecsLoader$core_modules_lpmuiplatformFactory implements Factory<PaymentMethodSpecsLoader> {
  private final Provider<CoroutineScope> appScopeProvider;

  private final Provider<CoroutineDispatcher> ioProvider;

  private final Provider<ContentResolver> contentResolverProvider;

  private final Provider<LoggerFactory> loggerFactoryProvider;

  /**
   * Context is the one input this loader factory has beyond the embedded one, and it is resolved
   * last, after the logger.
   */
  private final Provider<Context> contextProvider;

  private SdkPaymentMethodSpecsModule_Companion_ProvidePaymentMethodSpecsLoader$core_modules_lpmuiplatformFactory(
      Provider<CoroutineScope> appScopeProvider, Provider<CoroutineDispatcher> ioProvider,
      Provider<ContentResolver> contentResolverProvider,
      Provider<LoggerFactory> loggerFactoryProvider, Provider<Context> contextProvider) {
    this.appScopeProvider = appScopeProvider;
    this.ioProvider = ioProvider;
    this.contentResolverProvider = contentResolverProvider;
    this.loggerFactoryProvider = loggerFactoryProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public PaymentMethodSpecsLoader get() {
    // A fresh set of dependencies is resolved on each call, so repeated get() calls may build
    // distinct loaders unless a scoping provider wraps this factory.
    return providePaymentMethodSpecsLoader$core_modules_lpmuiplatform(appScopeProvider.get(), ioProvider.get(), contentResolverProvider.get(), loggerFactoryProvider.get(), contextProvider.get());
  }

  public static SdkPaymentMethodSpecsModule_Companion_ProvidePaymentMethodSpecsLoader$core_modules_lpmuiplatformFactory create(
      Provider<CoroutineScope> appScopeProvider, Provider<CoroutineDispatcher> ioProvider,
      Provider<ContentResolver> contentResolverProvider,
      Provider<LoggerFactory> loggerFactoryProvider, Provider<Context> contextProvider) {
    // The providers are only stored, and none is called until get() runs.
    return new SdkPaymentMethodSpecsModule_Companion_ProvidePaymentMethodSpecsLoader$core_modules_lpmuiplatformFactory(appScopeProvider, ioProvider, contentResolverProvider, loggerFactoryProvider, contextProvider);
  }

  public static PaymentMethodSpecsLoader providePaymentMethodSpecsLoader$core_modules_lpmuiplatform(
      CoroutineScope appScope, CoroutineDispatcher io, ContentResolver contentResolver,
      LoggerFactory loggerFactory, Context context) {
    return Preconditions.checkNotNullFromProvides(SdkPaymentMethodSpecsModule.Companion.providePaymentMethodSpecsLoader$core_modules_lpmuiplatform(appScope, io, contentResolver, loggerFactory, context));
  }
}
