/*
 * Accepts a TLV whose length lies in the given IntRange, which includes both ends; with 1..4,
 * lengths 1 and 4 pass and 5 fails.
 */
package com.galvevik.tlvcheck;

import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.s.dq.Validator;

import kotlin.ranges.IntRange;

public final class LengthRangeValidator implements Validator<Tlv> {
    private final IntRange range;

    public LengthRangeValidator(IntRange range) {
        this.range = range;
    }

    @Override
    public final boolean validate(Tlv tlv) {
        return range.contains(tlv.getLength());
    }
}
