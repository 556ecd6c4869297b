/*
 * Places the SQLDelight files beside the app's other databases. The directory is the parent of the
 * path Android gives for a database named sqldelight, and both the directory provider and the
 * driver factory use it.
 */
package com.stripe.core.sqldelight.dagger

import android.content.Context
import com.stripe.sqldelight.DriverFactory
import com.stripe.sqldelight.RunDbOperation
import com.stripe.sqldelight.SqlDelightDatabaseDirectoryProvider
import com.stripe.sqldelight.SqlDelightDatabaseFileContext
import dagger.Module
import dagger.Provides

/**
 * The SDK's SQLDelight databases on Android: files in the app's database directory.
 */
@Module
class AndroidSqlDelightModule {
  @Provides
  fun provideRunDbOperation(isDebugBuild: Boolean): RunDbOperation = RunDbOperation(isDebugBuild)

  /**
   * Only the parent directory of that path is kept; the !! throws if the path has no parent.
   */
  @Provides
  fun provideSqlDelightDatabaseFileContext(context: Context): SqlDelightDatabaseFileContext =
    SqlDelightDatabaseFileContext(context.getDatabasePath("sqldelight").parentFile!!)

  @Provides
  fun provideSqlDelightDatabaseDirectoryProvider(databaseFileContext: SqlDelightDatabaseFileContext): SqlDelightDatabaseDirectoryProvider =
    SqlDelightDatabaseDirectoryProvider { databaseFileContext.directory }

  /**
   * Calls the provider method above directly instead of taking the bound context, so the driver
   * gets its own file context built from the same path.
   */
  @Provides
  fun provideSqlDelightDriverFactory(context: Context): DriverFactory =
    DriverFactory(provideSqlDelightDatabaseFileContext(context))
}
