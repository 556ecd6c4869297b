/*
 * Looks up the payment account reference TLV in the record data and always proceeds, whether its
 * content is present or not and whether its length is 29 or not.
 */
package com.lorlatec.record;

import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.lorlatec.engine.FlowContext;
import com.lorlatec.engine.Step;
import com.lorlatec.flow.Flow;
import com.lorlatec.recorddata.RecordData;

/**
 * Looks up the payment account reference TLV and proceeds.
 */
public final class PaymentAccountReferenceStep implements Step {
    /**
     * Length 29 that the reference is compared against; unlike OfflineBalanceStep, a mismatch here
     * does not terminate the flow.
     */
    private final int expectedLength;

    public PaymentAccountReferenceStep() {
        int length = 29;
        this.expectedLength = length;
    }

    @Override
    public final void run(Flow flow, Object context) {
        Step.DefaultImpls.run(this, flow, (FlowContext) context);
    }

    @Override
    public final void execute(FlowContext context) {
        Tlv paymentAccountReference = ((RecordData) context.getData()).findTlv(
            com.talrolio.mpos.sdk.core.emv.tlv.EmvTag.PAYMENT_ACCOUNT_REFERENCE.hexTag());

        boolean isEmpty = paymentAccountReference.getContent() == null;
        boolean fixedLength = paymentAccountReference.getLength() == expectedLength;
        Object[] args = new Object[]{
            com.talrolio.mpos.sdk.core.emv.tlv.EmvTag.PAYMENT_ACCOUNT_REFERENCE.hexTag(), !isEmpty,
            paymentAccountReference.getLength(), fixedLength};

        // Reached on every input, so this step never skips or terminates.
        context.proceed();
    }
}
