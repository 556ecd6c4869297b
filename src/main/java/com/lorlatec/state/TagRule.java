package com.lorlatec.state;

import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;

/** A data object (tag) and the condition its value must meet. */
public final class TagRule {
    public final String tag;
    public final com.s.dq.Validator<Tlv> condition;

    public TagRule(String tag, com.s.dq.Validator<Tlv> condition) {
        this.tag = tag;
        this.condition = condition;
    }
}
