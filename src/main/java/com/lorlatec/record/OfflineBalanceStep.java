/*
 * Validates the offline balance TLV from the record data: the flow ends with INVALID_DATA only
 * when the TLV has content whose length differs from six, and it proceeds in every other case.
 */
package com.lorlatec.record;

import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.lorlatec.engine.FlowContext;
import com.s.ed.ModeType;
import com.lorlatec.engine.Step;
import com.lorlatec.engine.Terminator;
import com.lorlatec.flow.Flow;
import com.lorlatec.recorddata.RecordData;

/**
 * Checks the offline balance TLV: when it has content but not the expected length,
 * the flow is terminated, otherwise it proceeds.
 */
public final class OfflineBalanceStep implements Step {
    /**
     * Length the TLV must have whenever its content is present; fixed at 6 by the constructor.
     */
    private final int expectedLength;

    public OfflineBalanceStep() {
        int length = 6;
        this.expectedLength = length;
    }

    @Override
    public final void run(Flow flow, Object context) {
        Step.DefaultImpls.run(this, flow, (FlowContext) context);
    }

    @Override
    public final void execute(FlowContext context) {
        Tlv OfflineBalanceForDPAS = ((RecordData) context.getData()).findTlv(
            com.talrolio.mpos.sdk.core.emv.tlv.EmvTag.OFFLINE_BALANCE_FOR_D_PAS.hexTag());


        // Null content counts as empty, and an empty TLV proceeds whatever its reported length.
        boolean isEmpty = OfflineBalanceForDPAS.getContent() == null;
        boolean fixedLength = OfflineBalanceForDPAS.getLength() == expectedLength;
        Object[] args = new Object[]{
                com.talrolio.mpos.sdk.core.emv.tlv.EmvTag.OFFLINE_BALANCE_FOR_D_PAS.hexTag(), !isEmpty,
                OfflineBalanceForDPAS.getLength(), fixedLength};


        // For example, content with length 4 terminates, content with length 6 proceeds, and null
        // content proceeds even when getLength() returns 4.
        if (!isEmpty && !fixedLength) {
            Terminator
                .DefaultImpls
                .terminate$default((Terminator) context, ModeType.INVALID_DATA, null, false, 6);
        } else {
            context.proceed();
        }
    }
}
