package com.lorlatec.processing

/** What a command flow's session runs on: the processing data. */
typealias ProcessingPayload = com.talrolio.mpos.sdk.transaction.processing.ProcessingData
