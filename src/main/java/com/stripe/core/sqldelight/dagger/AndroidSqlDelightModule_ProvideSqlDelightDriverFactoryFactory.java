/*
 * Supplies a DriverFactory by passing an Android Context from its provider to the stored
 * AndroidSqlDelightModule. It has the same shape as the file-context factory and differs only in
 * which module method it calls.
 */
package com.stripe.core.sqldelight.dagger;

import android.content.Context;

import com.stripe.sqldelight.DriverFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class AndroidSqlDelightModule_ProvideSqlDelightDriverFactoryFactory implements Factory<DriverFactory> {
  private final AndroidSqlDelightModule module;

  private final Provider<Context> contextProvider;

  private AndroidSqlDelightModule_ProvideSqlDelightDriverFactoryFactory(
      AndroidSqlDelightModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public DriverFactory get() {
    // The Context provider is queried on every get, so each call reaches the module again. Nothing
    // is kept here between calls.
    return provideSqlDelightDriverFactory(module, contextProvider.get());
  }

  public static AndroidSqlDelightModule_ProvideSqlDelightDriverFactoryFactory create(
      AndroidSqlDelightModule module, Provider<Context> contextProvider) {
    return new AndroidSqlDelightModule_ProvideSqlDelightDriverFactoryFactory(module, contextProvider);
  }

  public static DriverFactory provideSqlDelightDriverFactory(AndroidSqlDelightModule module,
      Context context) {
    // A null DriverFactory from the module method raises a NullPointerException at this point.
    return Preconditions.checkNotNullFromProvides(module.provideSqlDelightDriverFactory(context));
  }
}
