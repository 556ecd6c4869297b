package com.s.command

import com.talrolio.mpos.sdk.card.apdu.base.ApduCommand
import com.talrolio.mpos.sdk.card.apdu.base.ApduRequest
import com.s.common.Builder
import com.s.state.State
import com.s.util.lazyValue

/**
 * APDU command whose response is a lazily created [ResponseWrapper].
 */
class GenericApduCommand(
        request: ApduRequest,
        state: State,
        builder: Builder
) : ApduCommand(request, state, builder) {
    /**
     * The response is built by this block when first needed, not in the constructor.
     */
    private val lazyResponse = lazyValue {
        ResponseWrapper()
    }

    override val response: ResponseWrapper
        get() = lazyResponse.value
}
