package com.s.at;

import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;

import java.util.ArrayList;
import java.util.List;

/** Picks out of the data objects given those its tag matcher matches; a subclass gives the matchers. */
public abstract class TlvHandler<InputData> {
    protected abstract com.s.dq.Matcher<Tlv> tagMatcher();

    protected abstract com.s.dq.Matcher<Tlv> baseMatcher();

    public final List<Tlv> select(List<Tlv> tlvs) {
        List<Tlv> selected = new ArrayList<>();
        for (Tlv tlv : tlvs) {
            if (tagMatcher().matches(tlv)) selected.add(tlv);
        }
        return selected;
    }
}
