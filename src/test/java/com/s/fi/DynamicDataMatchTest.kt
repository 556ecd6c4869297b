/*
 * Builds signed dynamic data from hex and checks two match assessments against it.
 * ByteMatchAssessment compares the CID the card answered with the CID inside the signed data.
 * IccDataMatchAssessment compares the relay resistance values held by the terminal and the card
 * with the values the card signed.
 */
package com.s.fi

import com.gardatia.tags.CryptogramRequest
import com.gardatia.tags.PurchaseCache
import com.gardatia.tags.TerminalFactory
import com.s.fh.BasicDynamicData
import com.s.fh.ExtendedDynamicData
import com.sdk.util.HexUtils.hexToBytes
import org.junit.Assert.assertEquals
import org.junit.Test

/** The CDA checks of the ICC dynamic data the card signs against the data of its answers. */
class DynamicDataMatchTest {
    // length 8, ICC dynamic number, CID, cryptogram, hash; then the relay resistance entropies and times
    private fun iccDynamicData(cid: String, relayData: String = "") =
        hexToBytes("08" + "1122334455667788" + cid + "AA".repeat(8) + "BB".repeat(20) + relayData)

    @Test
    fun cryptogramClassMustMatchTheCardsCid() {
        val cid = { hex: String -> TerminalFactory.create(0x9F27, hexToBytes(hex)) as CryptogramRequest }
        val arqc = BasicDynamicData(iccDynamicData("80"))
        assertEquals(true, ByteMatchAssessment(cid("80"), arqc).performAssessment())
        // A CID of 88 still matches the signed 80, while 40 does not, so the comparison does not
        // need the whole byte to be equal.
        assertEquals(true, ByteMatchAssessment(cid("88"), arqc).performAssessment())
        assertEquals(false, ByteMatchAssessment(cid("40"), arqc).performAssessment())
    }

    @Test
    fun relayResistanceDataMustMatchTheExchangedValues() {
        // Each piece reappears below under its own tag, from DF8301 for the first four bytes to
        // DF8305 for the last two, so the two sides must change together.
        val relayData = "01020304" + "0A0B0C0D" + "0010" + "0020" + "0030"
        val signed = ExtendedDynamicData(iccDynamicData("80", relayData))
        val terminal = PurchaseCache().apply { put(0xDF8301, hexToBytes("01020304")) }
        val card = { transmissionTime: String ->
            PurchaseCache().apply {
                put(0xDF8302, hexToBytes("0A0B0C0D")); put(0xDF8303, hexToBytes("0010"))
                put(0xDF8304, hexToBytes("0020")); put(0xDF8305, hexToBytes(transmissionTime))
            }
        }
        assertEquals(true, IccDataMatchAssessment(terminal, card("0030"), signed).performAssessment())
        // Changing only the last time, from 0030 to 0031, is enough to make the match fail.
        assertEquals(false, IccDataMatchAssessment(terminal, card("0031"), signed).performAssessment())
    }
}
