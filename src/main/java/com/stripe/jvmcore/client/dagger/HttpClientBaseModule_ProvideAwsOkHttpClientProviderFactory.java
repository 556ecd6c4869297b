/*
 * Supplies an AwsOkHttpClientProvider by calling provideAwsOkHttpClientProvider on an
 * HttpClientBaseModule object, passing a set of OkHttp interceptors and an optional
 * EventListener.Factory. The other factories call a shared INSTANCE; this one instead receives the
 * module object through create and keeps it in a field. The module object given to create is
 * therefore the one used on every call. The set and the Optional are resolved again on each get.
 */
package com.stripe.jvmcore.client.dagger;

import com.stripe.jvmcore.client.AwsOkHttpClientProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import java.util.Optional;
import java.util.Set;

import okhttp3.EventListener;
import okhttp3.Interceptor;

public final class HttpClientBaseModule_ProvideAwsOkHttpClientProviderFactory implements Factory<AwsOkHttpClientProvider> {
  /**
   * The module is held as a plain reference, not a Provider, so every
   * provideAwsOkHttpClientProvider call made through this factory goes to the same module object.
   */
  private final HttpClientBaseModule module;

  private final Provider<Set<Interceptor>> interceptorsProvider;

  /**
   * When no listener factory is bound, the Optional may be empty. The empty Optional is passed
   * through as is, and this class does not replace it.
   */
  private final Provider<Optional<EventListener.Factory>> eventListenerFactoryProvider;

  private HttpClientBaseModule_ProvideAwsOkHttpClientProviderFactory(HttpClientBaseModule module,
      Provider<Set<Interceptor>> interceptorsProvider,
      Provider<Optional<EventListener.Factory>> eventListenerFactoryProvider) {
    this.module = module;
    this.interceptorsProvider = interceptorsProvider;
    this.eventListenerFactoryProvider = eventListenerFactoryProvider;
  }

  @Override
  public AwsOkHttpClientProvider get() {
    // The interceptor set is resolved before the Optional, following Java's left-to-right argument
    // order. A failure in the set provider means the Optional provider is never asked.
    return provideAwsOkHttpClientProvider(module, interceptorsProvider.get(), eventListenerFactoryProvider.get());
  }

  public static HttpClientBaseModule_ProvideAwsOkHttpClientProviderFactory create(
      HttpClientBaseModule module, Provider<Set<Interceptor>> interceptorsProvider,
      Provider<Optional<EventListener.Factory>> eventListenerFactoryProvider) {
    return new HttpClientBaseModule_ProvideAwsOkHttpClientProviderFactory(module, interceptorsProvider, eventListenerFactoryProvider);
  }

  public static AwsOkHttpClientProvider provideAwsOkHttpClientProvider(HttpClientBaseModule instance,
      Set<Interceptor> interceptors, Optional<EventListener.Factory> eventListenerFactory) {
    // The static form takes the module as its first argument, so callers without a factory can
    // still choose which module object to use. A null result throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideAwsOkHttpClientProvider(interceptors, eventListenerFactory));
  }
}
