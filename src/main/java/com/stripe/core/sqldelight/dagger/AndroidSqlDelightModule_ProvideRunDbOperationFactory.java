/*
 * Supplies a RunDbOperation built by a stored AndroidSqlDelightModule instance from a debug flag.
 * get reads the flag from its provider and passes it to the static provideRunDbOperation.
 */
package com.stripe.core.sqldelight.dagger;

import com.stripe.sqldelight.RunDbOperation;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class AndroidSqlDelightModule_ProvideRunDbOperationFactory implements Factory<RunDbOperation> {
  private final AndroidSqlDelightModule module;

  private final Provider<Boolean> isDebugBuildProvider;

  private AndroidSqlDelightModule_ProvideRunDbOperationFactory(AndroidSqlDelightModule module,
      Provider<Boolean> isDebugBuildProvider) {
    this.module = module;
    this.isDebugBuildProvider = isDebugBuildProvider;
  }

  @Override
  public RunDbOperation get() {
    // isDebugBuildProvider yields a Boolean that is auto-unboxed into the boolean parameter, so a
    // null from that provider throws a NullPointerException at this line.
    return provideRunDbOperation(module, isDebugBuildProvider.get());
  }

  public static AndroidSqlDelightModule_ProvideRunDbOperationFactory create(
      AndroidSqlDelightModule module, Provider<Boolean> isDebugBuildProvider) {
    return new AndroidSqlDelightModule_ProvideRunDbOperationFactory(module, isDebugBuildProvider);
  }

  public static RunDbOperation provideRunDbOperation(AndroidSqlDelightModule module,
      boolean isDebugBuild) {
    // A null return from the module method is rejected here with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.provideRunDbOperation(isDebugBuild));
  }
}
