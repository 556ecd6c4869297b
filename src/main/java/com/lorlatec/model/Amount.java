package com.lorlatec.model;

import java.util.Currency;

/** An amount in major units (12.34), in a currency when one is given. */
public final class Amount {
    public final double value;
    public final Currency currency;

    public Amount(double value, Currency currency) {
        this.value = value;
        this.currency = currency;
    }

    /** The form callers with default arguments use: bit 2 of defaults leaves the currency unset. */
    public Amount(double value, Currency currency, int defaults, Object unused) {
        this(value, (defaults & 2) != 0 ? null : currency);
    }
}
