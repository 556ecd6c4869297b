/*
 * Supplies a DeviceInfoCache by asking the held BbposSdkModule instance, with no other
 * dependencies. get() delegates straight to the static provide method, which rejects a null cache.
 */
package com.stripe.core.bbpos.dagger;

import com.stripe.core.bbpos.mappers.DeviceInfoCache;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BbposSdkModule_ProvideDeviceInfoCacheFactory implements Factory<DeviceInfoCache> {
  private final BbposSdkModule module;

  private BbposSdkModule_ProvideDeviceInfoCacheFactory(BbposSdkModule module) {
    this.module = module;
  }

  @Override
  public DeviceInfoCache get() {
    return provideDeviceInfoCache(module);
  }

  public static BbposSdkModule_ProvideDeviceInfoCacheFactory create(BbposSdkModule module) {
    return new BbposSdkModule_ProvideDeviceInfoCacheFactory(module);
  }

  public static DeviceInfoCache provideDeviceInfoCache(BbposSdkModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideDeviceInfoCache());
  }
}
