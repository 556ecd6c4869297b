package com.s.ai;

import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;

import kotlin.ranges.IntRange;

/** Matches a data object whose tag, read as a number, is in the range. */
public final class TagRangeMatcher implements com.s.dq.Matcher<Tlv> {
    private final IntRange range;

    public TagRangeMatcher(IntRange range) {
        this.range = range;
    }

    @Override
    public boolean matches(Tlv tlv) {
        return range.contains(Integer.parseInt(tlv.getTag(), 16));
    }
}
