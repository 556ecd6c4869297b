/*
 * Runs the kernel-06 card from DpasCard through a full tap with dpasRun, changing one card answer
 * or terminal setting per test. Each test checks the single outcome: its type, CVM and data
 * record, and sometimes the commands the card received. The last test checks only how
 * TransactionData encodes amounts.
 */
package com.s.at

import com.s.money.Amount
import com.sdk.util.HexUtils
import com.talrolio.mpos.sdk.transaction.TransactionData
import com.talrolio.mpos.sdk.transaction.TransactionType
import com.talrolio.mpos.sdk.transaction.outcome.CardholderVerificationMethod
import com.talrolio.mpos.sdk.transaction.outcome.OutcomeParameters
import com.talrolio.mpos.sdk.transaction.outcome.OutcomeType
import com.talrolio.mpos.sdk.transaction.outcome.UiRequest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DpasKernelTest {
    @Test
    fun cardApprovedOfflineAfterItsSignedDataChecksOutWithTheTerminalsCaKey() {
        val run = dpasRun()

        val outcome = run.outcomes.single()
        assertEquals(OutcomeType.APPROVED, outcome.type)
        assertEquals(CardholderVerificationMethod.CONFIRMATION_CODE_VERIFIED, outcome.params.cvm)
        val data = outcome.data()
        assertEquals("40", data["9F27"])
        // One above the ATC of 0010 set for the card.
        assertEquals("0011", data["9F36"])
        // 16 hex digits, an 8-byte cryptogram.
        assertEquals(16, data["9F26"]!!.length)
        assertEquals("0000000000", data["95"])
        assertNotNull(run.processingData.at())
        // After the two SELECTs and the processing-options command, records 1 and 2 of SFI 1 are
        // read, as AFL 08010201 lists.
        assertEquals(listOf("00B2010C00", "00B2020C00"), run.card.received.drop(3))
    }

    @Test
    fun gpoAnswerInFormat1OrWithoutIssuerApplicationDataEndsTheApplication() {
        // One card answers processing options in template 80, the other lacks issuer application
        // data (9F10).
        for (application in listOf(dpasApplication("GPO.template" to "80"), dpasApplication() - "9F10")) {
            val run = dpasRun(application)

            assertEquals(OutcomeType.END_APPLICATION, run.outcomes.single().type)
            // No record is read; only the two SELECTs and processing options reach the card.
            assertEquals(3, run.card.received.size)
        }
    }

    @Test
    fun aflEntryOutOfRangeOrARecordTheCardLacksEndsTheApplication() {
        // An AFL entry with SFI 0, and one asking for records 1 to 3 when the card holds two.
        for (afl in listOf("00010201", "08010301")) {
            val run = dpasRun(dpasApplication("94" to afl))

            assertEquals(OutcomeType.END_APPLICATION, run.outcomes.single().type)
        }
    }

    @Test
    fun signedDataThatFailsToVerifySendsTheCardOnlineAsItsProcessingRequirementsAsk() {
        // Replacing the modulus's first byte makes the card's certificates fail against this key.
        val otherCa = caKey.copy(publicKeyModulus = caKey.publicKeyModulus.replaceRange(0, 2, "A1"))
        val run = dpasRun(dpasApplication("9F71" to "0040"), otherCa)

        val outcome = run.outcomes.single()
        assertEquals(OutcomeType.ONLINE_REQUEST, outcome.type)
        // Only the first TVR byte changes, to 04.
        assertEquals("0400000000", outcome.data()["95"])
    }

    @Test
    fun cardWithoutConfirmationCodeThatAllowsSignatureGetsSignature() {
        // This test and the next share issuer application data and differ only in 9F71, which
        // decides the CVM.
        val run = dpasRun(dpasApplication("9F10" to "0100000000000000", "9F71" to "0002"))

        assertEquals(CardholderVerificationMethod.SIGNATURE, run.outcomes.single().params.cvm)
    }

    @Test
    fun cardWithoutConfirmationCodeThatAllowsNoCvmGetsNoCvm() {
        val run = dpasRun(dpasApplication("9F10" to "0100000000000000", "9F71" to "0001"))

        assertEquals(CardholderVerificationMethod.NO_CVM, run.outcomes.single().params.cvm)
    }

    @Test
    fun cardOnTheTerminalsExceptionFileIsDeclined() {
        // The PAN from the card's track 2 data (57) is on the list, so the outcome is a decline
        // with TVR byte 1 at 10.
        val run = dpasRun(exceptionFile = listOf("6011000000001234"))

        val outcome = run.outcomes.single()
        assertEquals(OutcomeType.DECLINED, outcome.type)
        assertEquals("1000000000", outcome.data()["95"])
    }

    @Test
    fun commandNotAllowedAnswerToGpoAsksToTryAgainAfterVerifyingOnThePhone() {
        // Status 6986 to processing options asks for a new tap at start B with the see-phone
        // message.
        val run = dpasRun(dpasApplication("GPO.status" to "6986"))

        val outcome = run.outcomes.single()
        assertEquals(OutcomeType.TRY_AGAIN, outcome.type)
        assertEquals(OutcomeParameters.Start.B, outcome.params.start)
        assertEquals(UiRequest.MessageIdentifier.SEE_PHONE, outcome.params.uiRequestOnOutcome.messageIdentifier)
    }

    @Test
    fun amountsGoToTheCardInTheCurrencysMinorUnits() {
        // The yen has no minor unit, so 1000 stays 1000; without a currency, 12.34 is encoded with
        // two minor digits as 1234.
        val yen = TransactionData(Amount("1000"), TransactionType.PURCHASE, currency = java.util.Currency.getInstance("JPY"))
        assertEquals("000000001000", HexUtils.toHexString(yen.emvAmountAuthorized))
        assertEquals("000000001234", HexUtils.toHexString(TransactionData(Amount("12.34"), TransactionType.PURCHASE).emvAmountAuthorized))
    }
}
