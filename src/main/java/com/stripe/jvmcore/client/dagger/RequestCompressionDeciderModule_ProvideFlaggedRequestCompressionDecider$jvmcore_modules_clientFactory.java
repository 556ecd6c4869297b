/*
 * Builds a FlaggedRequestCompressionDecider from a ReaderFeatureFlagsProvider by way of
 * RequestCompressionDeciderModule.INSTANCE. Its output type is the input that the ClientLogger and
 * Gator decider factories take. get resolves the flags provider on every call and calls the module
 * method again each time.
 */
package com.stripe.jvmcore.client.dagger;

import com.stripe.jvmcore.client.FlaggedRequestCompressionDecider;
import com.stripe.jvmcore.featureflag.ReaderFeatureFlagsProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class RequestCompressionDeciderModule_ProvideFlaggedRequestCompressionDecider$jvmcore_modules_clientFactory implements Factory<FlaggedRequestCompressionDecider> {
  /**
   * The field holds a Dagger Provider of a ReaderFeatureFlagsProvider, not the flags provider
   * itself. get calls it to obtain the flags provider that then goes to the module.
   */
  private final Provider<ReaderFeatureFlagsProvider> readerFeatureFlagsProvider;

  private RequestCompressionDeciderModule_ProvideFlaggedRequestCompressionDecider$jvmcore_modules_clientFactory(
      Provider<ReaderFeatureFlagsProvider> readerFeatureFlagsProvider) {
    this.readerFeatureFlagsProvider = readerFeatureFlagsProvider;
  }

  @Override
  public FlaggedRequestCompressionDecider get() {
    // No instance is cached here, so each call may build a separate decider unless the calling
    // component scopes this binding.
    return provideFlaggedRequestCompressionDecider$jvmcore_modules_client(readerFeatureFlagsProvider.get());
  }

  public static RequestCompressionDeciderModule_ProvideFlaggedRequestCompressionDecider$jvmcore_modules_clientFactory create(
      Provider<ReaderFeatureFlagsProvider> readerFeatureFlagsProvider) {
    return new RequestCompressionDeciderModule_ProvideFlaggedRequestCompressionDecider$jvmcore_modules_clientFactory(readerFeatureFlagsProvider);
  }

  public static FlaggedRequestCompressionDecider provideFlaggedRequestCompressionDecider$jvmcore_modules_client(
      ReaderFeatureFlagsProvider readerFeatureFlagsProvider) {
    // A null from the module throws NullPointerException instead of reaching the decider factories
    // that depend on this one.
    return Preconditions.checkNotNullFromProvides(RequestCompressionDeciderModule.INSTANCE.provideFlaggedRequestCompressionDecider$jvmcore_modules_client(readerFeatureFlagsProvider));
  }
}
