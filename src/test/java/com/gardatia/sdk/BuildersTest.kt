/*
 * Checks the transaction request builder and the transaction profile builder: which missing
 * settings make build throw IllegalArgumentException and with what message. It also checks that
 * tags kept for the card are refused and what a valid build holds.
 */
package com.gardatia.sdk

import com.gardatia.config.CardType
import com.s.ey.CardScheme
import com.s.ey.TransactionType
import com.sdk.util.HexUtils.hexToBytes
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test

class BuildersTest {
    private val amount = hexToBytes("000000001000")

    private fun error(build: () -> Unit) = assertThrows(IllegalArgumentException::class.java) { build() }.message

    @Test
    fun requestNeedsAmountAndTypeTakesConfiguredCurrencyAndNoCardTag() {
        // Kernel parameters with currency code 5F2A, which a built request picks up without the
        // builder setting it.
        val config = KernelParameters().apply { put(0x5F2A, hexToBytes("0978")) }
        assertEquals("Mobile POS failed to configure Amount Authorised",
            error { TransactionRequestBuilder(config).setTransactionType(TransactionType.PURCHASE).build() })
        assertEquals("Mobile POS failed to configure Transaction Type", error { TransactionRequestBuilder(config).setAmountAuthorised(amount).build() })
        // A request may not carry 5A, a tag reserved for the card.
        assertTrue(error {
            TransactionRequestBuilder(config).setTransactionType(TransactionType.REFUND).setAmountAuthorised(amount).setTag(0x5A, hexToBytes("5413")).build()
        }!!.contains("is reserved for card usage only"))
        val request = TransactionRequestBuilder(config).setTransactionType(TransactionType.REFUND).setAmountAuthorised(amount).build() as Request2
        // Refund is written to 9C as 20, and 5F2A comes through from the kernel parameters.
        assertEquals(listOf("20", "0978"), listOf(0x9C, 0x5F2A).map { request.get(it).value.toHexString() })
    }

    @Test
    fun profileNeedsItsSelectorsAndHoldsNoCardTagUnlessCustom() {
        // Scheme and card type are not enough; a missing transaction type fails the profile.
        assertEquals("Invalid Transaction Profile configuration",
            error { TransactionBuilder().setCardScheme(CardScheme.MASTERCARD).setCardType(CardType.DEBIT).build() })
        val withPan = { TransactionBuilder().setTransactionType(TransactionType.PURCHASE).setCardType(CardType.DEBIT).setTag(0x5A, hexToBytes("5413")) }
        assertTrue(error { withPan().setCardScheme(CardScheme.MAESTRO).build() }!!.startsWith("Invalid mPOS configuration. Tag APPLICATION_PRIMARY_ACCOUNT_NUMBER_PAN is reserved"))
        // Custom data turns off the reserved-tag check, so the profile keeps 5A.
        assertTrue((withPan().setCustomData(hexToBytes("DF01020102")).build() as TransactionProfileData).contains(0x5A))
    }
}
