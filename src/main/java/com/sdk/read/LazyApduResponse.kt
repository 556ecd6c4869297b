/*
 * Sends a read request through LazyResponseCommand with the given parser and transceiver, and
 * exposes the result as a ReadResponse taken from a LazyFactory holder.
 */
package com.sdk.read

import com.talrolio.mpos.sdk.card.apdu.base.ApduRequest
import com.talrolio.mpos.sdk.card.apdu.base.LazyResponseCommand
import com.sdk.parser.ResponseContentParser
import com.sdk.transceiver.SdkLayerDataTransceiver
import com.sdk.util.LazyFactory

/**
 * The constructor arguments go unchanged to the base command, which handles the exchange.
 */
class LazyApduResponse(
    request: ApduRequest,
    contentParser: ResponseContentParser,
    transceiver: SdkLayerDataTransceiver,
) : LazyResponseCommand(request, contentParser, transceiver) {

    /**
     * The ReadResponse is created through LazyFactory; response() returns its value.
     */
    private val lazyResponse = LazyFactory.create { ReadResponse() }

    override fun response(): ReadResponse = lazyResponse.value
}
