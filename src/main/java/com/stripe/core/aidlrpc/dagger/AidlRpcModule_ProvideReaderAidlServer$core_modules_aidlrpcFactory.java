/*
 * Supplies Dagger with an AidlServers.Reader by handing a resolved AppPackageName.Reader to the
 * singleton AidlRpcModule's provider method. The package name is fetched from its Provider only
 * when get() runs, and the module's result passes through Dagger's null check before being
 * returned.
 */
package com.stripe.core.aidlrpc.dagger;

import com.stripe.core.aidlrpc.AidlServers;
import com.stripe.core.aidlrpc.AppPackageName;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class AidlRpcModule_ProvideReaderAidlServer$core_modules_aidlrpcFactory implements Factory<AidlServers.Reader> {
  private final Provider<AppPackageName.Reader> readerPackageNameProvider;

  private AidlRpcModule_ProvideReaderAidlServer$core_modules_aidlrpcFactory(
      Provider<AppPackageName.Reader> readerPackageNameProvider) {
    this.readerPackageNameProvider = readerPackageNameProvider;
  }

  @Override
  public AidlServers.Reader get() {
    // Nothing is cached here, so each call resolves the package name again and calls the module
    // again; any reuse depends on how the component scopes this binding.
    return provideReaderAidlServer$core_modules_aidlrpc(readerPackageNameProvider.get());
  }

  public static AidlRpcModule_ProvideReaderAidlServer$core_modules_aidlrpcFactory create(
      Provider<AppPackageName.Reader> readerPackageNameProvider) {
    return new AidlRpcModule_ProvideReaderAidlServer$core_modules_aidlrpcFactory(readerPackageNameProvider);
  }

  public static AidlServers.Reader provideReaderAidlServer$core_modules_aidlrpc(
      AppPackageName.Reader readerPackageName) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so
    // callers never receive a null server.
    return Preconditions.checkNotNullFromProvides(AidlRpcModule.INSTANCE.provideReaderAidlServer$core_modules_aidlrpc(readerPackageName));
  }
}
