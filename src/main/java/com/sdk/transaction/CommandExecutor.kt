package com.sdk.transaction

import com.galvevik.apdu.StatusWord
import com.lorlatec.command.CommandFactory
import com.sdk.transceiver.SdkLayerDataTransceiver
import com.talrolio.mpos.sdk.card.apdu.base.ApduResponse
import com.talrolio.mpos.sdk.card.apdu.base.ByteArrayApduResponse
import com.talrolio.mpos.sdk.card.apdu.error.ApduError

/** Sends WRITE DATA STORAGE with the data given to the card; an answer other than 9000 comes back as an error. */
class CommandExecutor(private val card: SdkLayerDataTransceiver) {
    fun execute(data: ByteArray): ApduResponse<ByteArray, ApduError> {
        val answer = card.execute(CommandFactory().writeDataStorage(data))?.content
        return if (StatusWord.SUCCESS.matches(answer)) ByteArrayApduResponse(answer!!)
        else ByteArrayApduResponse(answer ?: ByteArray(0), ApduError(answer))
    }
}
