/*
 * Supplies a HardwareManufacturer by asking BuildValuesModule to build one from a
 * HardwareManufacturerFactory. get() resolves the factory through its provider on every call, then
 * goes through the static method, which checks the module's result for null. The static method
 * calls the module member with the same $core_modules_device suffix, so the two names must stay in
 * step.
 */
package com.stripe.core.device.dagger;

import com.stripe.core.device.HardwareManufacturer;
import com.stripe.core.device.HardwareManufacturerFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class BuildValuesModule_ProvideHardwareManufacturer$core_modules_deviceFactory implements Factory<HardwareManufacturer> {
  private final BuildValuesModule module;

  /**
   * This provider is resolved inside get(), not in the constructor, so each request may see a
   * different factory depending on how the provider is scoped.
   */
  private final Provider<HardwareManufacturerFactory> hardwareManufacturerFactoryProvider;

  private BuildValuesModule_ProvideHardwareManufacturer$core_modules_deviceFactory(
      BuildValuesModule module,
      Provider<HardwareManufacturerFactory> hardwareManufacturerFactoryProvider) {
    this.module = module;
    this.hardwareManufacturerFactoryProvider = hardwareManufacturerFactoryProvider;
  }

  @Override
  public HardwareManufacturer get() {
    return provideHardwareManufacturer$core_modules_device(module, hardwareManufacturerFactoryProvider.get());
  }

  public static BuildValuesModule_ProvideHardwareManufacturer$core_modules_deviceFactory create(
      BuildValuesModule module,
      Provider<HardwareManufacturerFactory> hardwareManufacturerFactoryProvider) {
    return new BuildValuesModule_ProvideHardwareManufacturer$core_modules_deviceFactory(module, hardwareManufacturerFactoryProvider);
  }

  public static HardwareManufacturer provideHardwareManufacturer$core_modules_device(
      BuildValuesModule instance,
      HardwareManufacturerFactory hardwareManufacturerFactory) {
    return Preconditions.checkNotNullFromProvides(instance.provideHardwareManufacturer$core_modules_device(hardwareManufacturerFactory));
  }
}
