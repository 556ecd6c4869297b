package com.stripe.core.readerupdate

import com.stripe.core.updater.Applicator
import com.stripe.core.updater.Ingester
import com.stripe.logging.terminal.log.LoggerFactory
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow

// Reader software updates: the Tap to Pay reader is updated with the app, so nothing in the SDK
// installs one; these hold what their module hands them.

/** What an update offers. */
class UpdateSummary

/** An update's files, fetched. */
class UpdatePackage

/** How far an update's installation is. */
class ProgressStatus

/** Fetches an update with the ingester and applies it to the reader with the applicator. */
@Suppress("UNUSED_PARAMETER")
class UpdateInstaller(
    dispatcher: CoroutineDispatcher,
    applicator: Applicator<UpdatePackage, Flow<ProgressStatus>>,
    ingester: Ingester<UpdateSummary, UpdatePackage>,
    loggerFactory: LoggerFactory,
)
