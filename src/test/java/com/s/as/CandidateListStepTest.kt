/*
 * Checks how the entry point builds its candidate list from the PPSE directory. Entries are
 * ordered by priority and dropped when no combination matches both their AID and kernel, and an
 * entry the card cannot select is passed over.
 */
package com.s.`as`

import com.galvevik.flow.DPAS_AID
import com.galvevik.flow.EntryPointRun
import com.galvevik.flow.card
import com.galvevik.flow.combination
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CandidateListStepTest {
    @Test
    fun candidatesComeInPriorityOrderWithoutUnmatchedEntriesAndAnUnselectableOneIsPassedOver() {
        val first = "A0000001521010"
        val otherKernel = "A0000001522010"
        val notConfigured = "A0000000031010"
        // otherKernel's combination has the default kernel 06 while the card lists it under 03,
        // and notConfigured has no combination, so neither becomes a candidate.
        val entries = listOf(Triple(DPAS_AID, 2, "06"), Triple(otherKernel, 3, "03"), Triple(first, 1, "06"), Triple(notConfigured, 4, "03"))
        val run = EntryPointRun(card(entries, DPAS_AID), listOf(combination(DPAS_AID), combination(otherKernel), combination(first))).run()

        assertEquals(listOf(first, DPAS_AID), run.processingData.candidateList.candidates.map { it.adfName })
        // The card holds only DPAS_AID, so first is selected without an FCI and the next candidate
        // is selected and dispatched.
        assertEquals(listOf("00A404000E325041592E5359532E444446303100", "00A4040007${first}00", "00A4040007${DPAS_AID}00"), run.card.received)
        assertEquals(listOf("D-PAS:$DPAS_AID"), run.dispatched)
    }

    @Test
    fun theConfirmationBitDoesNotRaiseAnEntrysPriority() {
        val first = "A0000001521010"
        // One combination on the shared 5-byte prefix, with the extended selection flag set
        // through copy.
        val partial = combination("A000000152").let { it.copy(entryPointConfigurationData = it.entryPointConfigurationData!!.copy(extendedSelectionSupportFlag = true)) }
        // 0x81 is priority 1 with the top bit set; both entries rank as 1 and keep the listed
        // order.
        val run = EntryPointRun(card(listOf(Triple(first, 0x01, "06"), Triple(DPAS_AID, 0x81, "06")), first), listOf(partial)).run()

        assertEquals(listOf(first, DPAS_AID), run.processingData.candidateList.candidates.map { it.adfName })
    }
}
