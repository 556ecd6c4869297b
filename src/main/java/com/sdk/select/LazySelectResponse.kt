/*
 * Sends a SELECT request through LazyResponseCommand and serves the result as a SelectResponse
 * from a holder built by LazyFactory.
 */
package com.sdk.select

import com.talrolio.mpos.sdk.card.apdu.base.ApduRequest
import com.talrolio.mpos.sdk.card.apdu.base.LazyResponseCommand
import com.sdk.parser.ResponseContentParser
import com.sdk.transceiver.SdkLayerDataTransceiver
import com.sdk.util.LazyFactory

/**
 * Same contract as [com.sdk.read.LazyApduResponse].
 */
class LazySelectResponse(
    request: ApduRequest,
    contentParser: ResponseContentParser,
    transceiver: SdkLayerDataTransceiver,
) : LazyResponseCommand(request, contentParser, transceiver) {

    /**
     * Built by LazyFactory, like the read variant's response.
     */
    private val lazyResponse = LazyFactory.create { SelectResponse() }

    override fun response(): SelectResponse = lazyResponse.value
}
