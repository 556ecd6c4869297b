package com.gardatia.data;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** A card date (YYMMDD, packed decimal), such as the application's effective or expiration date. */
public final class DateTag {
    private final byte[] value;

    public DateTag(byte[] value) {
        this.value = value;
    }

    /** The date; null when the value is not a date. */
    public Date toDate() {
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyMMdd", Locale.US);
            format.setLenient(false);
            return format.parse(com.sdk.util.HexUtils.toHexString(value));
        } catch (ParseException e) {
            return null;
        }
    }
}
