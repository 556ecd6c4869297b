/*
 * Supplies the tag lookup and outcome handlers for a generic tag validation. The TLV is found by
 * tag in the response data; a match proceeds the flow and a mismatch aborts it.
 */
package com.s.cb;

import com.talrolio.mpos.sdk.core.emv.tlv.EmvTag;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.lorlatec.flow.StepInput;
import com.lorlatec.response.ResponseData;
import com.lorlatec.validation.TagValidationStep;

import kotlin.ranges.IntRange;

public final class TvrValidationStep extends TagValidationStep<ResponseData> {
    private final EmvTag tag;

    @Override
    public final void onMatch(Tlv tlv, StepInput<ResponseData> input) {
        input.proceed();
    }

    /**
     * Neither handler reads the TLV; only which one runs decides the outcome.
     */
    @Override
    public final void onMismatch(Tlv tlv, StepInput<ResponseData> input) {
        input.abort();
    }

    @Override
    public final Tlv findTag(StepInput<ResponseData> input) {
        return input.getFlowData().findTlv(this.tag.getTag());
    }

    @Override
    public final String getName() {
        return "TVRFlowValidationTagStep";
    }

    public TvrValidationStep(EmvTag tag, IntRange range) {
        super(range, null, 2);
        this.tag = tag;
    }
}
