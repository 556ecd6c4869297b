/*
 * Gates on the application label: a null label TLV in FciData skips, and any non-null one
 * proceeds.
 */
package com.s.bi;

import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.lorlatec.engine.FlowContext;
import com.lorlatec.engine.Step;
import com.lorlatec.fci.FciData;
import com.lorlatec.flow.Flow;

/**
 * Skips when no application label is present, otherwise proceeds.
 */
public final class ConnectCheckStep implements Step {
    @Override
    public final void run(Flow flow, Object context) {
        Step.DefaultImpls.run(this, flow, (FlowContext) context);
    }

    @Override
    public final void execute(FlowContext context) {
        Tlv applicationLabel = ((FciData) context.getData()).applicationLabelTlv;
        // Only the TLV reference is tested, so a label TLV with null content still proceeds.
        if (applicationLabel == null) {
            context.skip();
        } else {
            context.proceed();
        }
    }
}
