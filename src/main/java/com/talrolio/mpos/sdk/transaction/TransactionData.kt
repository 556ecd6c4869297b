package com.talrolio.mpos.sdk.transaction

import com.s.money.Amount
import java.math.BigDecimal
import java.util.Currency
import java.util.Date

/**
 * What the merchant asks for: the amount authorised and the kind of transaction, with the cashback
 * amount, the currency and the date; the amounts also as the kernel sends them (numeric, in minor
 * units, six bytes).
 */
data class TransactionData @JvmOverloads constructor(
    val amountAuthorized: Amount,
    val type: TransactionType,
    val cashbackAmount: com.lorlatec.model.Amount? = null,
    val currency: Currency = Currency.getInstance("USD"),
    val transactionDate: Date = Date()
) {
    val emvAmountAuthorized: ByteArray get() = minorUnits(amountAuthorized, currency)

    val emvCashbackAuthorized: ByteArray get() = minorUnits(Amount(BigDecimal.valueOf(cashbackAmount?.value ?: 0.0)), currency)

    companion object {
        /** An amount in the currency's minor units as twelve packed decimal digits (12.34 USD gives 000000001234). */
        @JvmStatic
        fun minorUnits(amount: Amount, currency: Currency): ByteArray =
            com.sdk.util.HexUtils.hexToBytes(amount.value.movePointRight(currency.defaultFractionDigits.takeIf { it >= 0 } ?: 2).setScale(0, java.math.RoundingMode.HALF_UP).toPlainString().padStart(12, '0'))
    }
}
