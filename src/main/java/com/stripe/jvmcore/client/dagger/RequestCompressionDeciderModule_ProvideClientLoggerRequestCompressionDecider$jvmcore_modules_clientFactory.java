/*
 * Produces a RequestCompressionDecider by resolving a FlaggedRequestCompressionDecider and handing
 * it to
 * RequestCompressionDeciderModule.INSTANCE.provideClientLoggerRequestCompressionDecider$jvmcore_modules_client.
 * The input type is the output of the ProvideFlaggedRequestCompressionDecider factory. The same
 * input type is also consumed by the ProvideGatorRequestCompressionDecider factory, and all three
 * classes call the same module INSTANCE.
 */
package com.stripe.jvmcore.client.dagger;

import com.stripe.jvmcore.client.FlaggedRequestCompressionDecider;
import com.stripe.jvmcore.client.RequestCompressionDecider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class RequestCompressionDeciderModule_ProvideClientLoggerRequestCompressionDecider$jvmcore_modules_clientFactory implements Factory<RequestCompressionDecider> {
  /**
   * Resolved on each get, so each call passes whatever FlaggedRequestCompressionDecider the
   * binding yields at that time.
   */
  private final Provider<FlaggedRequestCompressionDecider> flaggedRequestCompressionDeciderProvider;

  private RequestCompressionDeciderModule_ProvideClientLoggerRequestCompressionDecider$jvmcore_modules_clientFactory(
      Provider<FlaggedRequestCompressionDecider> flaggedRequestCompressionDeciderProvider) {
    this.flaggedRequestCompressionDeciderProvider = flaggedRequestCompressionDeciderProvider;
  }

  @Override
  public RequestCompressionDecider get() {
    // Exposes the result as the general RequestCompressionDecider type, so consumers depend only
    // on that interface and not on the flagged class.
    return provideClientLoggerRequestCompressionDecider$jvmcore_modules_client(flaggedRequestCompressionDeciderProvider.get());
  }

  public static RequestCompressionDeciderModule_ProvideClientLoggerRequestCompressionDecider$jvmcore_modules_clientFactory create(
      Provider<FlaggedRequestCompressionDecider> flaggedRequestCompressionDeciderProvider) {
    return new RequestCompressionDeciderModule_ProvideClientLoggerRequestCompressionDecider$jvmcore_modules_clientFactory(flaggedRequestCompressionDeciderProvider);
  }

  public static RequestCompressionDecider provideClientLoggerRequestCompressionDecider$jvmcore_modules_client(
      FlaggedRequestCompressionDecider flaggedRequestCompressionDecider) {
    // Throws NullPointerException if the module returns null, so a missing decider fails when the
    // object graph is built instead of later.
    return Preconditions.checkNotNullFromProvides(RequestCompressionDeciderModule.INSTANCE.provideClientLoggerRequestCompressionDecider$jvmcore_modules_client(flaggedRequestCompressionDecider));
  }
}
