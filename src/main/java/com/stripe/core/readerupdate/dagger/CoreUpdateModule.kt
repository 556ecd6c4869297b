/*
 * Builds the UpdateInstaller from a dispatcher, a logger factory, and the applicator and ingester
 * bound elsewhere in the graph.
 */
package com.stripe.core.readerupdate.dagger

import com.stripe.core.readerupdate.ProgressStatus
import com.stripe.core.readerupdate.UpdateInstaller
import com.stripe.core.readerupdate.UpdatePackage
import com.stripe.core.readerupdate.UpdateSummary
import com.stripe.core.updater.Applicator
import com.stripe.core.updater.Ingester
import com.stripe.logging.terminal.log.LoggerFactory
import dagger.Module
import dagger.Provides
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow

@Module
object CoreUpdateModule {
    @Provides
    fun provideUpdateInstaller(
        dispatcher: CoroutineDispatcher,
        bbposApplicator: @JvmSuppressWildcards Applicator<UpdatePackage, Flow<ProgressStatus>>,
        armadaIngester: Ingester<UpdateSummary, UpdatePackage>,
        loggerFactory: LoggerFactory,
    ): UpdateInstaller = UpdateInstaller(dispatcher, bbposApplicator, armadaIngester, loggerFactory)
}
