/*
 * Holds a raw byte-array APDU reply and an optional ApduError; both can be replaced through the
 * ApduResponse setters, and the error starts as null.
 */
package com.talrolio.mpos.sdk.card.apdu.base

import com.talrolio.mpos.sdk.card.apdu.error.ApduError

class ByteArrayApduResponse(
    private var content: ByteArray,
    private var error: ApduError? = null
) : ApduResponse<ByteArray, ApduError> {
    override fun getContent(): ByteArray = content
    /**
     * Stores the given array reference as it is, without copying it.
     */
    override fun setContent(data: ByteArray) { content = data }
    override fun getError(): ApduError? = error
    override fun setError(error: ApduError?) { this.error = error }
    // isExecutionFailed and isSuccessful come from the default implementations in ApduResponse
}
