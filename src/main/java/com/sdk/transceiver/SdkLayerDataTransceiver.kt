package com.sdk.transceiver

import com.galvevik.select.SelectResponse
import com.galvevik.selectapp.SelectApplicationResult
import com.galvevik.statuscheck.SuccessStatusValidator
import com.payment.reader.CardReader
import com.s.ad.AppIssuerDataParser
import com.s.ad.FciAdapter
import com.s.ad.ProprietaryTemplateParser
import com.s.ae.SelectApplicationCommand
import com.s.parser.FciParser
import com.s.ppse.DirectoryParser
import com.s.ppse.PpseProprietaryParser
import com.s.ppse.SelectPpseParser
import com.sdk.select.LazySelectResponse
import com.sdk.util.HexUtils
import com.talrolio.mpos.sdk.card.apdu.base.ApduRequest
import com.talrolio.mpos.sdk.card.apdu.base.ApduResponse
import com.talrolio.mpos.sdk.card.apdu.base.ByteArrayApduResponse
import com.talrolio.mpos.sdk.card.apdu.error.ApduError
import com.talrolio.mpos.sdk.card.connectors.CardConnector

/** The card as application selection talks to it, over the transaction's reader. */
class SdkLayerDataTransceiver(private val reader: CardReader) : CardConnector {

    override fun execute(request: ApduRequest): ApduResponse<ByteArray, ApduError>? {
        reader.sendCommand(request.toByteArray())
        return reader.readResponse()?.let { ByteArrayApduResponse(it) }
    }

    /** SELECT by name (the PPSE, "2PAY.SYS.DDF01"), read as a directory of applications. */
    fun select(name: String): SelectResponse {
        val parser = SelectPpseParser(FciParser(PpseProprietaryParser(DirectoryParser())))
        return LazySelectResponse(selectCommand(name.toByteArray()), parser, this).run {
            execute()
            response()
        }
    }

    /** The final SELECT of an application by its AID (hex), read as its FCI. */
    fun readRecord(aid: String): SelectApplicationResult {
        val parser = FciAdapter(FciParser(ProprietaryTemplateParser(AppIssuerDataParser())))
        return SelectApplicationCommand(selectCommand(HexUtils.hexToBytes(aid)), parser, SuccessStatusValidator()).execute(this)
    }

    private fun selectCommand(name: ByteArray) = ApduRequest(0x00, 0xA4, 0x04, 0x00, name, 0x00)
}
