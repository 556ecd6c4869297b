package com.s.dz;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class DateFormats {
    public static final String formatYyMmDd(final Date date) {
        // Formats as two-digit year, month, day with the US locale. A fresh SimpleDateFormat per
        // call means no mutable formatter state is shared between threads.
        return new SimpleDateFormat("yyMMdd", Locale.US).format(date);
    }

    /** The date as EMV dates are given (YYMMDD). */
    public static final String format(final Date date) {
        return formatYyMmDd(date);
    }
}
