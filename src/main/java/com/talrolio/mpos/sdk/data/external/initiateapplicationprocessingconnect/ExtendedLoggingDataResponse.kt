package com.talrolio.mpos.sdk.data.external.initiateapplicationprocessingconnect

/** Passed between the kernel and the application through TransactionCallbacks. */
class ExtendedLoggingDataResponse
