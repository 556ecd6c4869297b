/*
 * Builds a BbposDeviceControlConfig from reader feature flags through a BbposSdkModule instance.
 * This module is not a singleton: create() receives it and the factory holds it, so every get()
 * calls back into that same module object. The feature-flag provider is resolved again on each
 * get().
 */
package com.stripe.core.bbpos.dagger;

import com.stripe.core.bbpos.BbposDeviceControlConfig;
import com.stripe.jvmcore.featureflag.ReaderFeatureFlagsProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class BbposSdkModule_ProvideBbposDeviceControlConfig$bbpos_sdkFactory implements Factory<BbposDeviceControlConfig> {
  /**
   * Module instance supplied by the component. Its provide method is an instance method, so the
   * factory has to keep this object.
   */
  private final BbposSdkModule module;

  private final Provider<ReaderFeatureFlagsProvider> readerFeatureFlagsProvider;

  private BbposSdkModule_ProvideBbposDeviceControlConfig$bbpos_sdkFactory(BbposSdkModule module,
      Provider<ReaderFeatureFlagsProvider> readerFeatureFlagsProvider) {
    this.module = module;
    this.readerFeatureFlagsProvider = readerFeatureFlagsProvider;
  }

  @Override
  public BbposDeviceControlConfig get() {
    return provideBbposDeviceControlConfig$bbpos_sdk(module, readerFeatureFlagsProvider.get());
  }

  public static BbposSdkModule_ProvideBbposDeviceControlConfig$bbpos_sdkFactory create(
      BbposSdkModule module, Provider<ReaderFeatureFlagsProvider> readerFeatureFlagsProvider) {
    return new BbposSdkModule_ProvideBbposDeviceControlConfig$bbpos_sdkFactory(module, readerFeatureFlagsProvider);
  }

  public static BbposDeviceControlConfig provideBbposDeviceControlConfig$bbpos_sdk(
      BbposSdkModule instance, ReaderFeatureFlagsProvider readerFeatureFlagsProvider) {
    // The module and the resolved flags provider are passed explicitly, so the component can call
    // this without a factory. A null config triggers NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideBbposDeviceControlConfig$bbpos_sdk(readerFeatureFlagsProvider));
  }
}
