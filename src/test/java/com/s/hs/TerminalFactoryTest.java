/*
 * Checks the validators that TerminalFactory.createTerminal builds from format strings such as
 * an2, b2 or cn1-19. Each validator takes a Tag and throws IllegalArgumentException when the value
 * has the wrong kind or length. The exception message quotes the tag's description. An unknown
 * format fails as soon as its validator is created.
 */
package com.s.hs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.s.data.TagValue;
import com.s.tags.Tag;

import java.nio.charset.StandardCharsets;

import org.junit.Test;

public class TerminalFactoryTest {

    private static Tag tag(String description, byte[] value) {
        // The tag number is the same in every case, so the cases differ only in description and
        // value.
        return new Tag(0x5F2D, description, TagValue.fromBytes(value), null);
    }

    private static byte[] ascii(String text) {
        // One byte per character, so for the an, a and ans formats the string's length equals the
        // value's length.
        return text.getBytes(StandardCharsets.US_ASCII);
    }

    @Test
    public void emvFormatsAcceptValuesOfTheirKindAndLength() {
        TerminalFactory.createTerminal("an2").validate(tag("Language Preference", ascii("en")));
        TerminalFactory.createTerminal("a2").validate(tag("Language Preference", ascii("EN")));
        TerminalFactory.createTerminal("ans1-16").validate(tag("Application Label", ascii("VISA DEBIT")));
        // b2 counts bytes: these two bytes pass, and the one-byte value further down is refused.
        TerminalFactory.createTerminal("b2").validate(tag("Application Interchange Profile", new byte[] {0x19, (byte) 0x80}));
        // n3 in two bytes: the leading zero nibble is not counted
        TerminalFactory.createTerminal("n3").validate(tag("Transaction Currency Code", new byte[] {0x09, 0x78}));
        // cn: digits, padded on the right with F
        TerminalFactory.createTerminal("cn1-19").validate(tag("Application PAN", new byte[] {0x47, 0x61, 0x73, (byte) 0x90, 0x01, 0x01, 0x01, 0x19, 0x1F}));
    }

    @Test
    public void valuesOfAnotherKindOrLengthAreRejected() {
        IllegalArgumentException e = assertThrows(IllegalArgumentException.class,
                () -> TerminalFactory.createTerminal("a2").validate(tag("Language Preference", ascii("e1"))));
        // The message is built from the tag's description and the kind of character required.
        assertEquals("Data configured for Language Preference is incorrect. Data should strictly contain only alphabetic characters", e.getMessage());
        // Three letters break the two-character limit, even though each letter is alphanumeric.
        assertThrows(IllegalArgumentException.class,
                () -> TerminalFactory.createTerminal("an2").validate(tag("Language Preference", ascii("eng"))));
        // Two non-ASCII bytes are refused, although their length is within the 1 to 16 range.
        assertThrows(IllegalArgumentException.class,
                () -> TerminalFactory.createTerminal("ans1-16").validate(tag("Application Label", new byte[] {(byte) 0xC3, (byte) 0xA9})));
        // The byte 0x1A holds the nibble A, which is not a decimal digit, so the n12 value fails.
        assertThrows(IllegalArgumentException.class,
                () -> TerminalFactory.createTerminal("n12").validate(tag("Amount, Authorised", new byte[] {0, 0, 0, 0, 0x1A, 0})));
        assertThrows(IllegalArgumentException.class,
                () -> TerminalFactory.createTerminal("b2").validate(tag("Application Interchange Profile", new byte[] {0x19})));
        // An unknown format fails at creation, before any value is checked.
        assertEquals("Incorrect format",
                assertThrows(IllegalArgumentException.class, () -> TerminalFactory.createTerminal("x4")).getMessage());
    }
}
