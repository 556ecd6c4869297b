package com.s.records;

import com.s.chain.ChainState;
import com.s.chain.Step;
import com.s.flow.Chain;
import com.talrolio.mpos.sdk.data.readdatarecord.DataStorage;

/** The card's data storage record, when there is one, must pass the validator; otherwise the update ends here. */
public final class ValidationStep implements Step {
    private final com.s.check.Validator<byte[]> validator;

    public ValidationStep(com.s.check.Validator<byte[]> validator) {
        this.validator = validator;
    }

    @Override
    public void process(Chain chain, Object state) {
        Step.DefaultImpls.process(this, chain, (ChainState) state);
    }

    @Override
    public void handle(ChainState state) {
        DataStorage storage = state.getProcessingData().dataStorage;
        byte[] record = storage == null ? null : storage.data.getContent();
        if (record == null || validator.isValid(record)) state.proceed();
        else state.abort();
    }
}
