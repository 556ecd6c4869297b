/*
 * Clears the stored candidate list for a fresh selection when the transaction state is not active,
 * then always proceeds to the next step.
 */
package com.s.au;

import com.talrolio.mpos.sdk.cardreader.entrypoint.model.CandidateList;
import com.s.aw.TransactionState;
import com.s.ed.Step;
import com.s.ed.StepContext;

public final class EntryPointResetStep implements Step {
    @Override
    public final void execute(com.s.t.Chain chain, Object obj) {
        Step.DefaultImpls.execute(this, chain, (StepContext) obj);
    }

    @Override
    public final void process(StepContext context) {
        TransactionState transactionState = (TransactionState) context.state();
        if (!transactionState.getActive()) {
            CandidateList connect = transactionState.getEntryPoint();
            // A missing candidate list is skipped, not treated as an error.
            if (connect != null) {
                connect.clearForNewSelection();
            }
        }
        context.proceed();
    }
}
