/*
 * Supplies a SqlDelightDatabaseFileContext built from an Android Context. get pulls the Context
 * from its provider and passes it, with the stored module, to
 * provideSqlDelightDatabaseFileContext. The type it yields is the same one the directory-provider
 * factory takes as its input.
 */
package com.stripe.core.sqldelight.dagger;

import android.content.Context;

import com.stripe.sqldelight.SqlDelightDatabaseFileContext;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class AndroidSqlDelightModule_ProvideSqlDelightDatabaseFileContextFactory implements Factory<SqlDelightDatabaseFileContext> {
  private final AndroidSqlDelightModule module;

  private final Provider<Context> contextProvider;

  private AndroidSqlDelightModule_ProvideSqlDelightDatabaseFileContextFactory(
      AndroidSqlDelightModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public SqlDelightDatabaseFileContext get() {
    // The Context is requested anew on each call, and nothing is cached in this factory.
    return provideSqlDelightDatabaseFileContext(module, contextProvider.get());
  }

  public static AndroidSqlDelightModule_ProvideSqlDelightDatabaseFileContextFactory create(
      AndroidSqlDelightModule module, Provider<Context> contextProvider) {
    return new AndroidSqlDelightModule_ProvideSqlDelightDatabaseFileContextFactory(module, contextProvider);
  }

  public static SqlDelightDatabaseFileContext provideSqlDelightDatabaseFileContext(
      AndroidSqlDelightModule module, Context context) {
    // checkNotNullFromProvides turns a null return from the module into an immediate
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.provideSqlDelightDatabaseFileContext(context));
  }
}
