package com.stripe.core.hardware.reactive.emv

import com.stripe.core.hardware.updates.ReaderConfigurationUpdateController
import com.stripe.device.DeviceInfoRepository
import com.stripe.hardware.emv.DomesticDebitAidsParser
import com.stripe.logging.terminal.log.LoggerFactory
import com.stripe.restclient.CoreTransactionRepository
import kotlinx.coroutines.CoroutineScope

// A reader's EMV configuration (its AIDs and their settings): the Tap to Pay reader is configured
// by its own service, so nothing in the SDK calls on these; they hold what their module hands them.

/** Follows the reader's configuration changes on [appScope]. */
@Suppress("UNUSED_PARAMETER")
class ReactiveConfigurationListener(appScope: CoroutineScope)

/** Brings the reader's configuration up to date for the transactions it runs. */
@Suppress("UNUSED_PARAMETER")
class ConfigurationHandler(
    configurationUpdateController: ReaderConfigurationUpdateController,
    deviceInfoRepository: DeviceInfoRepository,
    configListener: ReactiveConfigurationListener,
    transactionRepository: CoreTransactionRepository,
    domesticDebitAidsParser: DomesticDebitAidsParser,
    loggerFactory: LoggerFactory,
)
