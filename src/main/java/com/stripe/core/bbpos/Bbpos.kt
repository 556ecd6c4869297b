package com.stripe.core.bbpos

import com.stripe.core.hardware.updates.ReaderUpdateListener
import com.stripe.jvmcore.featureflag.ReaderFeatureFlagsProvider
import com.stripe.logging.terminal.log.LoggerFactory
import javax.inject.Provider

// BBPOS readers are not part of this app (it takes payments on the phone's own NFC): these hold
// what their modules hand them, and nothing in the SDK calls on them.

/** The BBPOS device controller's settings, from the reader's feature flags. */
@Suppress("UNUSED_PARAMETER")
class BbposDeviceControlConfig(readerFeatureFlagsProvider: ReaderFeatureFlagsProvider)

/** Hears a BBPOS reader's over-the-air update and tells [listener]. */
@Suppress("UNUSED_PARAMETER")
class BbposOtaListener(listener: ReaderUpdateListener, loggerFactory: LoggerFactory, shouldUploadBbposDebugLog: Provider<Boolean>)
