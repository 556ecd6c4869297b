package com.talrolio.mpos.sdk.data.external.initiateapplicationprocessingconnect

import com.talrolio.mpos.sdk.core.emv.tlv.Tlv

/** Passed between the kernel and the application through TransactionCallbacks: the data to send the card, if any. */
class ExtendedLoggingDataResponse(val extendedLoggingData: Tlv? = null)
