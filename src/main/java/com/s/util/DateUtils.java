package com.s.util;

import com.s.dz.DateFormats;

import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * EMV dates: card dates as BCD digits and the terminal's date of today.
 */
public final class DateUtils {

    public enum Format {
        MMYY("MMyy");

        private final String pattern;

        Format(final String pattern) {
            this.pattern = pattern;
        }
    }

    private DateUtils() {
    }

    /**
     * Parses the digits strictly: the whole text must match the format and name a real date.
     */
    public static Date parse(final String text, final Format format) throws ParseException {
        final SimpleDateFormat parser = new SimpleDateFormat(format.pattern, Locale.US);
        parser.setLenient(false);
        final ParsePosition position = new ParsePosition(0);
        final Date date = parser.parse(text, position);
        if (date == null || position.getIndex() != text.length() || text.length() != format.pattern.length()) {
            throw new ParseException("Not a " + format + " date: " + text, position.getErrorIndex());
        }
        return date;
    }

    /**
     * Today as three BCD bytes YY MM DD, e.g. 2025-12-31 gives 0x25 0x12 0x31.
     */
    public static byte[] today() {
        final String digits = DateFormats.formatYyMmDd(new Date());
        final byte[] bcd = new byte[digits.length() / 2];
        for (int i = 0; i < bcd.length; i++) {
            bcd[i] = (byte) Integer.parseInt(digits.substring(2 * i, 2 * i + 2), 16);
        }
        return bcd;
    }
}
