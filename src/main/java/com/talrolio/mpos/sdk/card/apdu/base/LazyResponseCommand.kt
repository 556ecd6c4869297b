package com.talrolio.mpos.sdk.card.apdu.base

import com.galvevik.apdu.StatusWord
import com.s.parser.ResponseParser
import com.talrolio.mpos.sdk.card.apdu.error.ApduError
import com.talrolio.mpos.sdk.card.connectors.CardConnector

/**
 * A command whose response object is made when first asked for (response) and filled by execute:
 * the content the parser reads from a 9000 answer, or the parser's error for any other.
 */
abstract class LazyResponseCommand(
    private val request: ApduRequest,
    private val contentParser: ResponseParser,
    private val transceiver: CardConnector
) {
    abstract fun response(): ApduResponse<*, *>

    fun execute() {
        @Suppress("UNCHECKED_CAST")
        val response = response() as ApduResponse<Any?, ApduError>
        val answer = transceiver.execute(request)?.content
        if (StatusWord.SUCCESS.matches(answer)) response.content = contentParser.parse(answer)
        else response.error = contentParser.parseError(answer)
    }
}
