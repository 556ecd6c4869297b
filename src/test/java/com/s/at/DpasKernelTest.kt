package com.s.at

import com.talrolio.mpos.sdk.transaction.outcome.CardholderVerificationMethod
import com.talrolio.mpos.sdk.transaction.outcome.OutcomeType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test

class DpasKernelTest {
    @Test
    fun cardApprovedOfflineAfterItsSignedDataChecksOutWithTheTerminalsCaKey() {
        val run = dpasRun()

        val outcome = run.outcomes.single()
        assertEquals(OutcomeType.APPROVED, outcome.type)
        assertEquals(CardholderVerificationMethod.CONFIRMATION_CODE_VERIFIED, outcome.params.cvm)
        val data = outcome.data()
        assertEquals("40", data["9F27"])
        assertEquals("0011", data["9F36"])
        assertEquals(16, data["9F26"]!!.length)
        assertEquals("0000000000", data["95"])
        assertNotNull(run.processingData.at())
        assertEquals(listOf("00B2010C00", "00B2020C00"), run.card.received.drop(3))
    }
}
