package com.lorlatec.check;

import com.lorlatec.engine.Step;
import com.lorlatec.engine.TransactionContext;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;

/**
 * A check of one data object of a transaction step: onFound when the object has content, onValid
 * when there is nothing in it to check. Both go on to the next step unless a check says otherwise.
 */
public abstract class TlvCheck<T> implements Step {
    /** The form callers with default arguments use; a check takes neither matcher nor validator (their defaults, none). */
    protected TlvCheck(Object matcher, Object validator, int defaults) {
    }

    public abstract Tlv getTlv(TransactionContext<T> context);

    public abstract String getName();

    public void onFound(Tlv tlv, TransactionContext<T> context) {
        context.next();
    }

    public void onValid(Tlv tlv, TransactionContext<T> context) {
        context.next();
    }

    @Override
    public void execute(com.lorlatec.chain.Chain chain, Object context) {
        Step.DefaultImpls.execute(this, chain, (TransactionContext<?>) context);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void process(TransactionContext<?> context) {
        TransactionContext<T> transaction = (TransactionContext<T>) context;
        Tlv tlv = getTlv(transaction);
        if (tlv.getContent() != null && tlv.getContent().length > 0) onFound(tlv, transaction);
        else onValid(tlv, transaction);
    }
}
