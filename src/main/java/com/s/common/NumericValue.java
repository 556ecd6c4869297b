package com.s.common;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * A number with an optional unit, such as an amount and its currency.
 */
public final class NumericValue {
    private final double value;
    private final String unit;

    /**
     * Default-argument bridge: mask bit 1 makes value 0.0 and bit 2 leaves unit unset.
     */
    public NumericValue(final double value, final String unit, final int mask, final DefaultConstructorMarker marker) {
        this.value = (mask & 1) != 0 ? 0.0 : value;
        this.unit = (mask & 2) != 0 ? null : unit;
    }

    /**
     * The number, followed by its unit when there is one, e.g. "12.5 EUR".
     */
    @Override
    public String toString() {
        return unit == null ? String.valueOf(value) : value + " " + unit;
    }
}
