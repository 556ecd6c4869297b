/*
 * Defines the APDU command for application selection. The request, parser and validator pass
 * straight to AbstractApduCommand, and newResponse returns the SelectApplicationResult held by a
 * LazyFactory-built holder.
 */
package com.s.ae

import com.galvevik.selectapp.SelectApplicationResult
import com.s.dq.Validator
import com.s.parser.ResponseParser
import com.talrolio.mpos.sdk.card.apdu.base.AbstractApduCommand
import com.talrolio.mpos.sdk.card.apdu.base.ApduRequest
import com.talrolio.mpos.sdk.card.apdu.error.ApduError
import com.sdk.util.LazyFactory

class SelectApplicationCommand(
        request: ApduRequest,
        state: ResponseParser,
        builder: Validator<ByteArray>
) : AbstractApduCommand<Any, SelectApplicationResult, Any, ApduError>(request, state, builder) {
    /**
     * The SelectApplicationResult is built only inside this lambda, and newResponse reads it
     * through value.
     */
    private val lazyResponse = LazyFactory.create {
        SelectApplicationResult()
    }

    override fun newResponse(): SelectApplicationResult = lazyResponse.value
}
