package com.s.at;

import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.s.ai.AndMatcher;

import kotlin.ranges.IntRange;

public abstract class RangedTlvHandler<InputData> extends TlvHandler<InputData> {
    private final com.s.dq.Matcher<Tlv> rangeMatcher;

    // Default-argument constructor: bit 0 of the mask drops the range, bit 1 derives the matcher from the range.
    public RangedTlvHandler(IntRange intRange, com.s.dq.Matcher matcher, int i) {
        // With mask 2 and a range, the tag range becomes the matcher; with mask 3 it is null; with
        // mask 0 the given matcher is kept.
        this((i & 2) != 0 ? (com.s.dq.Matcher) ((i & 1) == 0 && intRange != null ? new com.s.ai.TagRangeMatcher(intRange) : null) : matcher);
    }

    private RangedTlvHandler(com.s.dq.Matcher<Tlv> matcher) {
        this.rangeMatcher = matcher;
    }

    @Override
    protected final com.s.dq.Matcher<Tlv> tagMatcher() {
        // A tag passes only when both the range matcher and the subclass base matcher accept it.
        return (com.s.dq.Matcher) new AndMatcher(this.rangeMatcher, baseMatcher());
    }
}
