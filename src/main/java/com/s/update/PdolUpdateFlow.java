/*
 * Chain step that, when the processing data's comes flag is set, runs a nested chain through the
 * state with a resolver that defaults to PdolDataResolver, and otherwise proceeds. The nested
 * chain is built by adding ValidationStep with RecordLengthValidator, ReadRecordStep,
 * StoreRecordStep and then PdolUpdateStep, which writes the update back into the tag store.
 */
package com.s.update;

import com.s.chain.ChainBuilder;
import com.s.chain.ChainState;
import com.s.ed.Resolver;
import com.s.chain.Step;
import com.s.check.Validator;
import com.s.flow.Chain;
import com.s.flow.Link;
import com.sdk.readdata.ReadDataStorageData;
import com.s.pdol.PdolDataResolver;
import com.s.records.PdolUpdateStep;
import com.s.records.ReadRecordStep;
import com.s.records.StoreRecordStep;
import com.s.records.ValidationStep;
import com.s.validation.RecordLengthValidator;

public final class PdolUpdateFlow implements Step {
    private final Resolver<ReadDataStorageData> resolver;

    private PdolUpdateFlow(Resolver<ReadDataStorageData> resolver) {
        this.resolver = resolver;
    }

    public PdolUpdateFlow() {
        this((Resolver) new PdolDataResolver());
    }

    @Override
    public final void process(Chain chain, Object state) {
        Step.DefaultImpls.process(this, chain, (ChainState) state);
    }

    @Override
    public final void handle(ChainState state) {
        Object[] args = new Object[1];
        boolean updatePending = state.getProcessingData().comes;
        args[0] = updatePending;
        if (updatePending) {
            // A fresh chain and fresh step objects are built on each call, so no step instance is
            // shared between runs.
            state.runNested(this.resolver, (Chain) new ChainBuilder().add((Link) new ValidationStep((Validator) new RecordLengthValidator())).add((Link) new ReadRecordStep()).add((Link) new StoreRecordStep()).add((Link) new PdolUpdateStep()));
            return;
        }
        state.proceed();
    }
}
