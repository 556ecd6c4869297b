package com.lorlatec.tagrange;

import com.lorlatec.flow.FlowContext;
import com.lorlatec.odadata.OfflineAuthData;
import com.talrolio.mpos.sdk.core.emv.tlv.EmvTag;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;

import kotlin.ranges.IntRange;

/** A data object the card must hold for offline data authentication, with a length in range: otherwise the application ends. */
public final class TagRangeCheck extends com.lorlatec.tlvcheck.TlvCheckStep<OfflineAuthData> {
    private final EmvTag tag;

    public TagRangeCheck(EmvTag tag, IntRange range) {
        super(range, null, 2);
        this.tag = tag;
    }

    @Override
    public Tlv getTlv(FlowContext<OfflineAuthData> context) {
        return context.stepData().findTlv(tag.hexTag());
    }

    @Override
    public String getName() {
        return "TagRangeCheck[" + tag.hexTag() + "]";
    }
}
