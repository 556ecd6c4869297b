/*
 * Supplies a HardwareManufacturerFactory from BuildValuesModule with no other inputs. get()
 * forwards the held module to the static provide method, which throws a NullPointerException if
 * the module returns null. The type it yields is the one the HardwareManufacturer factory asks its
 * provider for.
 */
package com.stripe.core.device.dagger;

import com.stripe.core.device.HardwareManufacturerFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BuildValuesModule_ProvideHardwareManufacturerFactory$core_modules_deviceFactory implements Factory<HardwareManufacturerFactory> {
  private final BuildValuesModule module;

  private BuildValuesModule_ProvideHardwareManufacturerFactory$core_modules_deviceFactory(
      BuildValuesModule module) {
    this.module = module;
  }

  @Override
  public HardwareManufacturerFactory get() {
    return provideHardwareManufacturerFactory$core_modules_device(module);
  }

  /**
   * The module is stored as is, so a null module fails only on the first get().
   */
  public static BuildValuesModule_ProvideHardwareManufacturerFactory$core_modules_deviceFactory create(
      BuildValuesModule module) {
    return new BuildValuesModule_ProvideHardwareManufacturerFactory$core_modules_deviceFactory(module);
  }

  public static HardwareManufacturerFactory provideHardwareManufacturerFactory$core_modules_device(
      BuildValuesModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideHardwareManufacturerFactory$core_modules_device());
  }
}
