/*
 * Skips unless the FCI TLV in FciData exists and carries content, and proceeds otherwise.
 */
package com.s.bi;

import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.lorlatec.engine.FlowContext;
import com.lorlatec.engine.Step;
import com.lorlatec.fci.FciData;
import com.lorlatec.flow.Flow;

/**
 * Skips when the FCI TLV is missing or has no content, otherwise proceeds.
 */
public final class FciContentCheckStep implements Step {
    @Override
    public final void run(Flow flow, Object context) {
        Step.DefaultImpls.run(this, flow, (FlowContext) context);
    }

    @Override
    public final void execute(FlowContext context) {
        Tlv fciTemplate = ((FciData) context.getData()).fciTlv;
        // The null check keeps a missing TLV from being dereferenced, so a missing TLV and a TLV
        // with null content both lead to skip.
        Object obj = fciTemplate != null ? fciTemplate.getContent() : null;
        if (obj == null) {
            context.skip();
        } else {
            context.proceed();
        }
    }
}
