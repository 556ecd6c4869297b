package com.gardatia.transaction

import com.talrolio.mpos.sdk.core.emv.tlv.Billing
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv
import com.talrolio.mpos.sdk.transaction.TransactionData
import com.s.dz.DateFormats
import com.gardatia.util.Padding

object TransactionTlvFactory {

    @JvmStatic
    fun build(data: TransactionData, tag: String): Tlv? {

        return when (tag) {
            // Both currency tags carry the same value: the numeric currency code run through
            // Padding.leftPad with width 2.
            Billing.AMOUNT_REFERENCE_CURRENCY.Billing(),
            Billing.TRANSACTION_CURRENCY_CODE.Billing() ->
                Tlv(tag, Padding.leftPad(data.currency.numericCode, 2))

            // The binary and numeric variants of each amount are built from the same data field;
            // only the tag differs.
            Billing.AMOUNT_OTHER_BINARY.Billing() ->
                Tlv(Billing.AMOUNT_OTHER_BINARY.Billing(), data.emvCashbackAuthorized)

            Billing.AMOUNT_OTHER_NUMERIC.Billing() ->
                Tlv(Billing.AMOUNT_OTHER_NUMERIC.Billing(), data.emvCashbackAuthorized)

            Billing.AMOUNT_AUTHORISED_BINARY.Billing() ->
                Tlv(Billing.AMOUNT_AUTHORISED_BINARY.Billing(), data.emvAmountAuthorized)

            Billing.AMOUNT_AUTHORISED_NUMERIC.Billing() ->
                Tlv(Billing.AMOUNT_AUTHORISED_NUMERIC.Billing(), data.emvAmountAuthorized)

            Billing.TRANSACTION_TYPE.Billing() ->
                Tlv(Billing.TRANSACTION_TYPE.Billing(), data.type.emvValue)

            Billing.TRANSACTION_DATE.Billing() ->
                Tlv(Billing.TRANSACTION_DATE.Billing(), DateFormats.format(data.transactionDate))

            else -> null
        }
    }
}
