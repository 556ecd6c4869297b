/*
 * Supplies an SdkInt taken from the held SdkIntModule. get() needs no other dependencies and calls
 * the static method, which throws if the module returns null.
 */
package com.stripe.core.device.dagger;

import com.stripe.core.device.SdkInt;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SdkIntModule_ProvideSdkInt$core_modules_deviceFactory implements Factory<SdkInt> {
  private final SdkIntModule module;

  private SdkIntModule_ProvideSdkInt$core_modules_deviceFactory(SdkIntModule module) {
    this.module = module;
  }

  @Override
  public SdkInt get() {
    return provideSdkInt$core_modules_device(module);
  }

  public static SdkIntModule_ProvideSdkInt$core_modules_deviceFactory create(SdkIntModule module) {
    return new SdkIntModule_ProvideSdkInt$core_modules_deviceFactory(module);
  }

  /**
   * Callers holding a module instance can use this directly, without the factory object.
   */
  public static SdkInt provideSdkInt$core_modules_device(SdkIntModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideSdkInt$core_modules_device());
  }
}
