package com.talrolio.mpos.sdk.data.external.initiateapplicationprocessingconnect

import com.talrolio.mpos.sdk.transaction.processing.ProcessingData

/** Passed between the kernel and the application through TransactionCallbacks: the data of the transaction to log. */
class ExtendedLoggingDataRequest(val processingData: ProcessingData)
