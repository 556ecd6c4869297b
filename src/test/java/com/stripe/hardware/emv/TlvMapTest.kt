/*
 * Parses hex TLV strings into a map keyed by tag, with a source type derived from the card data.
 * Truncated or odd-length input is refused with IllegalArgumentException.
 */
package com.stripe.hardware.emv

import com.stripe.stripeterminal.external.models.EmvBlob
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test

class TlvMapTest {
    @Test
    fun readsTheSimulatedCardAndItsSourceType() {
        // EmvBlob's default blob serves as the simulated card.
        val card = TlvMap.toTlvMap(EmvBlob().blob)
        assertEquals("1122334455667788", card["9f26"])
        assertEquals("4242424242424242D30122010000000000000F", card["57"])
        assertEquals(SourceType.CARD_PRESENT, card.sourceType)
        // a constructed template's contents are read too; an Interac AID makes interac_present
        val interac = TlvMap.toTlvMap("6F0A8408A000000277101000")
        assertTrue("84" in interac)
        assertEquals(SourceType.INTERAC_PRESENT, interac.sourceType)
        // A tag absent from the input has no entry.
        assertFalse("9F26" in interac)
    }

    @Test
    fun malformedDataIsRefused() {
        assertThrows(IllegalArgumentException::class.java) { TlvMap.toTlvMap("9F2608112233") } // value runs past the end
        assertThrows(IllegalArgumentException::class.java) { TlvMap.toTlvMap("9F2") } // odd length
        assertThrows(IllegalArgumentException::class.java) { TlvMap.toTlvMap("9F") } // no length
    }
}
