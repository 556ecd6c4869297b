/*
 * Taps a card whose three AIDs each carry one kind of limit, at several amounts. It checks the
 * pre-processing indicators set per combination and which AIDs remain candidates.
 */
package com.s.ar

import com.galvevik.flow.EntryPointRun
import com.galvevik.flow.card
import com.galvevik.flow.combination
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PreProcessingTest {
    private val floor = "A0000001521010"
    private val limit = "A0000001522010"
    private val cvm = "A0000001523010"

    /**
     * floor has a floor limit of 20.00, limit a transaction limit of 50.00 and cvm a CVM limit of
     * 40.00, all at priority 1.
     */
    private fun run(amount: String) = EntryPointRun(card(listOf(Triple(floor, 1, "06"), Triple(limit, 1, "06"), Triple(cvm, 1, "06")), floor, limit, cvm),
        listOf(combination(floor, floor = "20.00"), combination(limit, limit = "50.00"), combination(cvm, cvm = "40.00")), amount).run()

    /** (online cryptogram required, CVM required, not allowed) per combination. */
    private fun EntryPointRun.indicators() = processingData.preProcessing.indicators.map { (_, it) ->
        Triple(it.qualifiers.isOnlineCryptogramRequired, it.qualifiers.isCvmRequired, it.isContactlessApplicationNotAllowed)
    }

    @Test
    fun limitsSetTheIndicatorsAndANotAllowedCombinationIsNoCandidate() {
        val run = run("50.00")

        // At 50.00: the amount is above the floor, asking for an online cryptogram; it reaches the
        // 50.00 limit, marking that combination not allowed; and it is past 40.00, requiring CVM.
        // The not-allowed AID drops out of the candidates.
        assertEquals(listOf(Triple(true, false, false), Triple(false, false, true), Triple(false, true, false)), run.indicators())
        assertEquals(listOf(floor, cvm), run.processingData.candidateList.candidates.map { it.adfName })
        // 20.00 equals the floor limit and sets nothing, so only an amount above the floor asks
        // for online.
        assertEquals(listOf(Triple(false, false, false), Triple(false, false, false), Triple(false, false, false)), run("20.00").indicators())
        // A zero amount asks for an online cryptogram on every combination.
        assertEquals(listOf(Triple(true, false, false), Triple(true, false, false), Triple(true, false, false)), run("0.00").indicators())
    }
}
