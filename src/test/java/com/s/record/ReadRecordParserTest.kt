/*
 * Checks how ReadRecordParser sorts a card's read-record answer into a RecordTemplate or a
 * RawRecord, and that an error status word gives a ReadRecordError.
 */
package com.s.record

import com.s.recordresponse.RawRecord
import com.s.recordresponse.RecordTemplate
import com.sdk.util.HexUtils.hexToBytes
import com.talrolio.mpos.sdk.card.apdu.error.ReadRecordError
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class ReadRecordParserTest {
    private val parser = ReadRecordParser()

    @Test
    fun recordTemplateGivesItsValueOtherAnswersTheirBytesLessTheStatusWord() {
        // A 70 template of length 08 followed by 9000 yields just the eight value bytes.
        val template = parser.parse(hexToBytes("70085A06541333008901" + "9000")) as RecordTemplate
        assertArrayEquals(hexToBytes("5A06541333008901"), template.template)
        // Any other answer keeps its bytes with the last two removed.
        assertArrayEquals(hexToBytes("0102"), (parser.parse(hexToBytes("01029000")) as RawRecord).record)
        // A bare 9000 is kept whole rather than cut down to nothing, and an empty answer stays
        // empty.
        assertArrayEquals(hexToBytes("9000"), (parser.parse(hexToBytes("9000")) as RawRecord).record)
        assertArrayEquals(ByteArray(0), (parser.parse(ByteArray(0)) as RawRecord).record)
        assertTrue(parser.parseError(hexToBytes("6A83")) is ReadRecordError)
    }
}
