package com.lorlatec.recordverify;

import com.lorlatec.engine.FlowContext;
import com.lorlatec.engine.Step;
import com.lorlatec.flow.Flow;
import com.lorlatec.record.OfflineBalanceStep;
import com.lorlatec.record.PaymentAccountReferenceStep;
import com.s.ed.ConstantResolver;

/** Checks the data objects the data storage answer gave: the offline balance and the payment account reference. */
public final class VerifyStep implements Step {
    @Override
    public void run(Flow flow, Object context) {
        Step.DefaultImpls.run(this, flow, (FlowContext<?>) context);
    }

    @Override
    public void execute(FlowContext<?> context) {
        context.branch(new ConstantResolver<>(context.getData()),
                new com.lorlatec.engine.StepChain().add(new OfflineBalanceStep()).add(new PaymentAccountReferenceStep()));
    }
}
