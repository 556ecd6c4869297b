package com.s.ae

import com.talrolio.mpos.sdk.card.apdu.base.ApduCommand
import com.talrolio.mpos.sdk.card.apdu.base.ApduRequest
import com.s.util.lazyValue

class SelectApplicationCommand(
        request: ApduRequest,
        state: com.s.state.State,
        builder: com.s.common.Builder
) : ApduCommand(request, state, builder) {
    /**
     * The response type is SelectApplicationResult, built by this block when first needed.
     */
    private val lazyResponse = lazyValue {
        SelectApplicationResult()
    }

    override val response: SelectApplicationResult
        get() = lazyResponse.value
}
