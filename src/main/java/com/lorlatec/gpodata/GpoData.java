package com.lorlatec.gpodata;

import com.lorlatec.condition.ConditionStep;
import com.lorlatec.gpo.GpoResult;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;

/** What the GPO answer checks run on: the answer, and the reader's CVM requirement (counterFlag). */
public final class GpoData extends com.lorlatec.processingdata.ProcessingInput {
    private final GpoResult result;
    public final ConditionStep counterFlag;

    public GpoData(GpoResult result, ConditionStep accessories) {
        super(result);
        this.result = result;
        this.counterFlag = accessories;
    }

    public Tlv findTlv(String tag) {
        return result.findTlv(tag);
    }
}
