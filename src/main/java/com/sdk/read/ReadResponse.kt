package com.sdk.read

import com.talrolio.mpos.sdk.card.apdu.base.ApduResponse
import com.talrolio.mpos.sdk.card.apdu.error.ApduError

/** The answer to a READ RECORD or READ DATA: its content, or the error. */
class ReadResponse : ApduResponse<ResponseContent, ApduError> {
    private var content: ResponseContent? = null
    private var error: ApduError? = null

    override fun getContent(): ResponseContent? = content

    override fun setContent(data: ResponseContent?) {
        content = data
    }

    override fun getError(): ApduError? = error

    override fun setError(error: ApduError?) {
        this.error = error
    }
}
