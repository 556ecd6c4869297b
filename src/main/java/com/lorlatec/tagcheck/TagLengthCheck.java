package com.lorlatec.tagcheck;

import com.lorlatec.flow.FlowContext;
import com.lorlatec.gpodata.GpoData;
import com.talrolio.mpos.sdk.core.emv.tlv.EmvTag;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;

import kotlin.ranges.IntRange;

/** A data object the GPO answer must hold, with a length in range: otherwise the application ends. */
public final class TagLengthCheck extends com.lorlatec.tlvcheck.TlvCheckStep<GpoData> {
    private final EmvTag tag;

    public TagLengthCheck(EmvTag tag, IntRange range) {
        super(range, null, 2);
        this.tag = tag;
    }

    public TagLengthCheck(EmvTag tag) {
        super(null, null, 3);
        this.tag = tag;
    }

    @Override
    public Tlv getTlv(FlowContext<GpoData> context) {
        return context.stepData().findTlv(tag.hexTag());
    }

    @Override
    public String getName() {
        return "TagLengthCheck[" + tag.hexTag() + "]";
    }
}
