/*
 * Supplies a SqlDelightDatabaseDirectoryProvider by taking a SqlDelightDatabaseFileContext from
 * its provider and handing it to the stored AndroidSqlDelightModule instance. The module is passed
 * in through create and kept in a field. The static method takes the module as an explicit
 * argument, so it needs no factory instance to run.
 */
package com.stripe.core.sqldelight.dagger;

import com.stripe.sqldelight.SqlDelightDatabaseDirectoryProvider;
import com.stripe.sqldelight.SqlDelightDatabaseFileContext;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class AndroidSqlDelightModule_ProvideSqlDelightDatabaseDirectoryProviderFactory implements Factory<SqlDelightDatabaseDirectoryProvider> {
  private final AndroidSqlDelightModule module;

  private final Provider<SqlDelightDatabaseFileContext> databaseFileContextProvider;

  private AndroidSqlDelightModule_ProvideSqlDelightDatabaseDirectoryProviderFactory(
      AndroidSqlDelightModule module,
      Provider<SqlDelightDatabaseFileContext> databaseFileContextProvider) {
    this.module = module;
    this.databaseFileContextProvider = databaseFileContextProvider;
  }

  @Override
  public SqlDelightDatabaseDirectoryProvider get() {
    // The file context is fetched from its provider on every get, so this factory caches neither
    // the context nor the resulting directory provider.
    return provideSqlDelightDatabaseDirectoryProvider(module, databaseFileContextProvider.get());
  }

  public static AndroidSqlDelightModule_ProvideSqlDelightDatabaseDirectoryProviderFactory create(
      AndroidSqlDelightModule module,
      Provider<SqlDelightDatabaseFileContext> databaseFileContextProvider) {
    return new AndroidSqlDelightModule_ProvideSqlDelightDatabaseDirectoryProviderFactory(module, databaseFileContextProvider);
  }

  public static SqlDelightDatabaseDirectoryProvider provideSqlDelightDatabaseDirectoryProvider(
      AndroidSqlDelightModule module, SqlDelightDatabaseFileContext databaseFileContext) {
    // A null return from the module method throws a NullPointerException here instead of being
    // handed to callers.
    return Preconditions.checkNotNullFromProvides(module.provideSqlDelightDatabaseDirectoryProvider(databaseFileContext));
  }
}
