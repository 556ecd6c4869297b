package com.galvevik.flow

import com.s.ae.SelectApplicationResponse
import com.talrolio.mpos.sdk.transaction.outcome.UiRequest
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TransactionFlowControllerTest {
    @Test
    fun tapSelectsTheCardsApplicationAndDispatchesToItsKernel() {
        val run = EntryPointRun(card(listOf(Triple(DPAS_AID, 1, "06")), DPAS_AID), listOf(combination(DPAS_AID))).run()

        // The PPSE SELECT comes first, then the one listed AID, each ending with Le 00; the only
        // UI request is to present the card.
        assertEquals(listOf("00A404000E${PPSE}00", "00A4040007${DPAS_AID}00"), run.card.received)
        assertEquals(listOf(UiRequest.MessageIdentifier.PRESENT_CARD), run.uiRequests)
        assertEquals(listOf("D-PAS:$DPAS_AID"), run.dispatched)
        val fci = run.processingData.selectedContent as SelectApplicationResponse
        assertEquals(DPAS_AID, com.sdk.util.HexUtils.toHexString(fci.findTlvByTag("84")!!.content))
    }

    @Test
    fun cardWithoutPpseIsOfferedTheConfiguredAidsOneByOne() {
        val other = "A0000001529999"
        val run = EntryPointRun(card(null, DPAS_AID), listOf(combination(other), combination(DPAS_AID))).run()

        // Without a PPSE, the configured AIDs are tried in configuration order. The card has no
        // file for other, and DPAS_AID is selected twice before its one dispatch.
        assertEquals(listOf("00A404000E${PPSE}00", "00A4040007${other}00", "00A4040007${DPAS_AID}00", "00A4040007${DPAS_AID}00"),
            run.card.received)
        assertEquals(listOf("D-PAS:$DPAS_AID"), run.dispatched)
    }

    @Test
    fun selectNextTakesTheNextCandidateAndRestartTheSameAgain() {
        val second = "A0000001524010"
        val run = EntryPointRun(card(listOf(Triple(DPAS_AID, 1, "06"), Triple(second, 2, "06")), DPAS_AID, second),
            listOf(combination(DPAS_AID), combination(second))).run()

        // Both calls reuse the execution kept by run(), and each needs a settle because its
        // dispatch completes on the looper. Selecting next moves to the priority-2 AID, and
        // restart dispatches that same candidate again instead of the first.
        run.reader.entryPoint.selectNextApplication(run.context)
        run.settle { dispatched.size == 2 }
        run.reader.entryPoint.restart(run.context)
        run.settle { dispatched.size == 3 }

        assertEquals(listOf("D-PAS:$DPAS_AID", "D-PAS:$second", "D-PAS:$second"), run.dispatched)
    }
}
