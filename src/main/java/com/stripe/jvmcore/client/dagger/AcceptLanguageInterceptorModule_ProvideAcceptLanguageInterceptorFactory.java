/*
 * Supplies an OkHttp Interceptor made by AcceptLanguageInterceptorModule.INSTANCE from an
 * AcceptLanguageHeaderProvider. get resolves that header provider and passes it through the static
 * provideAcceptLanguageInterceptor.
 */
package com.stripe.jvmcore.client.dagger;

import com.stripe.localeconfig.AcceptLanguageHeaderProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import okhttp3.Interceptor;

public final class AcceptLanguageInterceptorModule_ProvideAcceptLanguageInterceptorFactory implements Factory<Interceptor> {
  /**
   * The field is a Dagger Provider wrapping an AcceptLanguageHeaderProvider. It is resolved only
   * inside get, so each call may receive whatever instance the binding yields at that moment.
   */
  private final Provider<AcceptLanguageHeaderProvider> providerProvider;

  private AcceptLanguageInterceptorModule_ProvideAcceptLanguageInterceptorFactory(
      Provider<AcceptLanguageHeaderProvider> providerProvider) {
    this.providerProvider = providerProvider;
  }

  @Override
  public Interceptor get() {
    return provideAcceptLanguageInterceptor(providerProvider.get());
  }

  public static AcceptLanguageInterceptorModule_ProvideAcceptLanguageInterceptorFactory create(
      Provider<AcceptLanguageHeaderProvider> providerProvider) {
    return new AcceptLanguageInterceptorModule_ProvideAcceptLanguageInterceptorFactory(providerProvider);
  }

  public static Interceptor provideAcceptLanguageInterceptor(
      AcceptLanguageHeaderProvider provider) {
    // A null interceptor from the module throws NullPointerException at this point.
    return Preconditions.checkNotNullFromProvides(AcceptLanguageInterceptorModule.INSTANCE.provideAcceptLanguageInterceptor(provider));
  }
}
