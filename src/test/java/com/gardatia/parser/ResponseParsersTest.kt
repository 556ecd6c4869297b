/*
 * Feeds hex card answers with status 9000 to the response parsers and compares the tag=value
 * strings they produce, or checks that malformed answers raise ParserException. The cases cover
 * processing-options and cryptogram answers in both template formats, record data, the PPSE FCI
 * and its directory, and the relay-resistance answer.
 */
package com.gardatia.parser

import com.gardatia.card.CardResponse
import com.gardatia.tags.TagSet
import com.s.go.ParserException
import com.sdk.util.HexUtils.hexToBytes
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

class ResponseParsersTest {
    private fun parse(parser: ResponseParser, hex: String) =
        parser.parse(CardResponse(hexToBytes(hex), 0x9000)).map { Integer.toHexString(it.tag).uppercase() + "=" + it.value }

    /**
     * Each answer is checked separately, with its hex as the message, so a failure names the
     * answer that parsed.
     */
    private fun rejects(parser: ResponseParser, vararg answers: String) =
        answers.forEach { assertThrows(it, ParserException::class.java) { parser.parse(CardResponse(hexToBytes(it), 0x9000)) } }

    @Test
    fun gpoAnswersInFormat1And2GiveAipAndAfl() {
        // Format 1 is 80 and a length, then 2 bytes of AIP and the rest as AFL; it must match the
        // 77-template form below.
        assertEquals(listOf("82=4000", "94=08010100"), parse(ProcessingOptionsRouter(), "80064000" + "08010100"))
        assertEquals(listOf("82=4000", "94=08010100"), parse(ProcessingOptionsRouter(), "770A82024000940408010100"))
        // Rejected: empty, an 80 answer leaving a 1-byte AFL, a repeated 77 template, and an
        // unrelated 6F template.
        rejects(ProcessingOptionsRouter(), "", "8003400008", "770482024000" + "770482024000", "6F00")
    }

    @Test
    fun generateAcAnswersGiveCidAtcCryptogramAndIssuerData() {
        // Format 1 splits the 13 value bytes by position: CID 1, ATC 2, cryptogram 8, and the
        // remaining 2 as issuer application data.
        assertEquals(listOf("9F27=80", "9F36=0001", "9F26=1122334455667788", "9F10=0110"),
            parse(ApplicationCryptogramRouter(), "800D" + "80" + "0001" + "1122334455667788" + "0110"))
        assertEquals(listOf("9F27=40", "9F36=0002", "9F26=1122334455667788"),
            parse(ApplicationCryptogramRouter(), "77149F2701409F360200029F26081122334455667788"))
        // Rejected: empty, a 5-byte 80 answer, a 9F27 claiming a byte that is missing, and a bare
        // tag with no template.
        rejects(ApplicationCryptogramRouter(), "", "8005400001AABB", "77039F2701", "9F270140")
    }

    @Test
    fun readRecordGivesTheRecordsTagsAndSkipsProprietaryFiles() {
        assertEquals(listOf("5A=5413330089010434", "5F24=301231"), parse(ReadRecordParser { 1 }, "70105A0854133300890104345F2403301231"))
        // With 11 from the lambda instead of 1 the record yields nothing.
        assertEquals(emptyList<String>(), parse(ReadRecordParser { 11 }, "7003010203"))
        // Rejected: empty, a template other than 70, trailing data after the template, and a
        // length running past the bytes present.
        rejects(ReadRecordParser { 1 }, "", "6103010203", "7003010203" + "7000", "70055A08")
    }

    @Test
    fun ppseFciListsTheEntriesThatNameAnApplication() {
        // Two directory entries: the first has an AID (4F) and priority 1 (87), the second only a
        // label (50), so only the first is returned.
        val fci = "6F" + "2A" + "840E325041592E5359532E4444463031" + "A518BF0C15" +
            "610C4F07A00000000410108701016105500341424" + "3"
        val entries = SelectResponseParser().parse(CardResponse(hexToBytes(fci), 0x9000)).map { it as TagSet }
        assertEquals(listOf("A0000000041010" to 1), entries.map { it.get(0x4F).value.toHexString() to it.order })
        val message = { hex: String -> assertThrows(ParserException::class.java) { SelectResponseParser().parse(CardResponse(hexToBytes(hex), 0x9000)) }.message }
        assertEquals("Invalid FCI template received from card.", message("7000"))
        assertEquals("Invalid FCI template received from card.", message(""))
        // The FCI length fits, but with no A5 template parsing fails with the other message.
        assertEquals("Failed to Parse the response.", message("6F10840E325041592E5359532E4444463031"))
    }

    @Test
    fun ppseDirectoryKeepsEveryTemplate() {
        val aids = { hex: String -> (com.s.ppse.DirectoryParser().parse(hexToBytes(hex)) as com.gardatia.apdu2.FciIssuerDataPpse)
            .directoryEntries!!.map { it.adfName.content?.let(com.sdk.util.HexUtils::toHexString) } }
        assertEquals(listOf("A000000003", "A0"), aids("61074F05A000000003" + "61034F01A0"))
        // An empty 61 template still yields an entry with no ADF name, ahead of the next one.
        assertEquals(listOf(null, "A000000003"), aids("6100" + "61074F05A000000003"))
    }

    @Test
    fun relayResistanceAnswerGivesEntropyAndTimes() {
        // The 10 value bytes split by position into 4 bytes for DF8302 and three 2-byte values.
        assertEquals(listOf("DF8302=01020304", "DF8303=0010", "DF8304=0020", "DF8305=0030"),
            parse(RelayResistanceParser(), "800A01020304001000200030"))
        // Rejected: a 9-byte value, the same bytes under 77 instead of 80, and empty.
        rejects(RelayResistanceParser(), "8009010203040010002000", "770A01020304001000200030", "")
    }
}
