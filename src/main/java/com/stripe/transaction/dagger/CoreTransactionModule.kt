/*
 * Supplies the in-memory transaction repository, with a logger created for that class.
 */
package com.stripe.transaction.dagger

import com.stripe.logging.terminal.log.LoggerFactory
import com.stripe.transaction.CancelableOperationEventListener
import com.stripe.transaction.DefaultTransactionRepository
import com.stripe.transaction.SettingsRepository
import dagger.Module
import dagger.Provides

@Module
object CoreTransactionModule {
  /**
   * No scope annotation, so each request for the repository builds a new one.
   */
  @Provides
  fun provideDefaultTransactionRepository(
    settingsRepository: SettingsRepository,
    cancelableOperationEventListener: CancelableOperationEventListener,
    loggerFactory: LoggerFactory,
  ): DefaultTransactionRepository = DefaultTransactionRepository(loggerFactory.create(DefaultTransactionRepository::class))
}
