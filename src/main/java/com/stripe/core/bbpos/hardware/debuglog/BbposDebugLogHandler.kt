package com.stripe.core.bbpos.hardware.debuglog

import com.stripe.logging.terminal.log.LoggerFactory
import javax.inject.Provider

/** Takes a BBPOS reader's debug log. BBPOS readers are not part of this app, so nothing hands it one. */
@Suppress("UNUSED_PARAMETER")
class BbposDebugLogHandler(loggerFactory: LoggerFactory, shouldUploadBbposDebugLog: Provider<Boolean>)
