/*
 * Produces an AppPackageName.Reader for Dagger from the device's HardwareManufacturer, and
 * AidlRpcModule.INSTANCE makes the choice. create() stores the manufacturer Provider. get()
 * resolves it and routes through the static provide method, which the component can also call
 * directly with a manufacturer it has already resolved.
 */
package com.stripe.core.aidlrpc.dagger;

import com.stripe.core.aidlrpc.AppPackageName;
import com.stripe.core.device.HardwareManufacturer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class AidlRpcModule_ProvideReaderAppPackageName$core_modules_aidlrpcFactory implements Factory<AppPackageName.Reader> {
  private final Provider<HardwareManufacturer> hardwareManufacturerProvider;

  private AidlRpcModule_ProvideReaderAppPackageName$core_modules_aidlrpcFactory(
      Provider<HardwareManufacturer> hardwareManufacturerProvider) {
    this.hardwareManufacturerProvider = hardwareManufacturerProvider;
  }

  @Override
  public AppPackageName.Reader get() {
    // The manufacturer is resolved on every call rather than once at construction.
    return provideReaderAppPackageName$core_modules_aidlrpc(hardwareManufacturerProvider.get());
  }

  public static AidlRpcModule_ProvideReaderAppPackageName$core_modules_aidlrpcFactory create(
      Provider<HardwareManufacturer> hardwareManufacturerProvider) {
    return new AidlRpcModule_ProvideReaderAppPackageName$core_modules_aidlrpcFactory(hardwareManufacturerProvider);
  }

  public static AppPackageName.Reader provideReaderAppPackageName$core_modules_aidlrpc(
      HardwareManufacturer hardwareManufacturer) {
    // A null result from the module fails here with a NullPointerException rather than reaching
    // consumers of the package name.
    return Preconditions.checkNotNullFromProvides(AidlRpcModule.INSTANCE.provideReaderAppPackageName$core_modules_aidlrpc(hardwareManufacturer));
  }
}
