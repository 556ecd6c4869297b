/*
 * Provides a general-purpose APDU command. Construction arguments pass unchanged to
 * AbstractApduCommand, and newResponse returns the ResponseWrapper from lazyResponse, whose lambda
 * is the only place one is created here.
 */
package com.s.command

import com.s.ab.ResponseWrapper
import com.s.dq.Validator
import com.s.parser.ResponseParser
import com.talrolio.mpos.sdk.card.apdu.base.AbstractApduCommand
import com.talrolio.mpos.sdk.card.apdu.base.ApduRequest
import com.talrolio.mpos.sdk.card.apdu.error.ApduError
import com.sdk.util.LazyFactory

/**
 * APDU command whose response is a lazily created [ResponseWrapper].
 */
class GenericApduCommand(
        request: ApduRequest,
        state: ResponseParser,
        builder: Validator<ByteArray>
) : AbstractApduCommand<Any, ResponseWrapper, Any, ApduError>(request, state, builder) {
    private val lazyResponse = LazyFactory.create {
        ResponseWrapper()
    }

    override fun newResponse(): ResponseWrapper = lazyResponse.value
}
