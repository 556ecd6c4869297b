/*
 * Builds the Tlv for one requested EMV tag from a TransactionData, matching the tag's hex string
 * against a fixed set of EmvTag values; any other tag yields null.
 */
package com.gardatia.transaction

import com.talrolio.mpos.sdk.core.emv.tlv.EmvTag
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv
import com.talrolio.mpos.sdk.transaction.TransactionData
import com.s.dz.DateFormats
import com.gardatia.util.Padding

object TransactionTlvFactory {

    @JvmStatic
    fun build(data: TransactionData, tag: String): Tlv? {

        return when (tag) {
            EmvTag.AMOUNT_REFERENCE_CURRENCY.hexTag(),
            EmvTag.TRANSACTION_CURRENCY_CODE.hexTag() ->
                Tlv(tag, Padding.leftPad(data.currency.numericCode, 2))

            // Binary and numeric amount tags take the same source field; no conversion between the
            // two forms happens here.
            EmvTag.AMOUNT_OTHER_BINARY.hexTag() ->
                Tlv(EmvTag.AMOUNT_OTHER_BINARY.hexTag(), data.emvCashbackAuthorized)

            EmvTag.AMOUNT_OTHER_NUMERIC.hexTag() ->
                Tlv(EmvTag.AMOUNT_OTHER_NUMERIC.hexTag(), data.emvCashbackAuthorized)

            EmvTag.AMOUNT_AUTHORISED_BINARY.hexTag() ->
                Tlv(EmvTag.AMOUNT_AUTHORISED_BINARY.hexTag(), data.emvAmountAuthorized)

            EmvTag.AMOUNT_AUTHORISED_NUMERIC.hexTag() ->
                Tlv(EmvTag.AMOUNT_AUTHORISED_NUMERIC.hexTag(), data.emvAmountAuthorized)

            EmvTag.TRANSACTION_TYPE.hexTag() ->
                Tlv(EmvTag.TRANSACTION_TYPE.hexTag(), data.type.emvValue)

            EmvTag.TRANSACTION_DATE.hexTag() ->
                Tlv(EmvTag.TRANSACTION_DATE.hexTag(), DateFormats.format(data.transactionDate))

            else -> null
        }
    }
}
