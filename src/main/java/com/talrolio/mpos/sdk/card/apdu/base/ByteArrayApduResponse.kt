package com.talrolio.mpos.sdk.card.apdu.base

import com.talrolio.mpos.sdk.card.apdu.error.ApduError

/**
 * Raw response bytes; error is null unless set, and both fields stay reassignable.
 */
class ByteArrayApduResponse(
    override var content: ByteArray,
    override var error: ApduError? = null
) : ApduResponse<ByteArray, ApduError> {
    // isExecutionFailed and isSuccessful come from the default implementations in ApduResponse
}
