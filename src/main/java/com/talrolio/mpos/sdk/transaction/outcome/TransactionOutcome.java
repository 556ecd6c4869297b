package com.talrolio.mpos.sdk.transaction.outcome;

/** An outcome and its parameters. */
public final class TransactionOutcome {
    private final OutcomeType type;
    private final OutcomeParameters params;

    public TransactionOutcome(OutcomeType type, OutcomeParameters params) {
        this.type = type;
        this.params = params;
    }

    /** The form callers with default arguments use: bit 2 of defaults gives default parameters. */
    public TransactionOutcome(OutcomeType type, OutcomeParameters params, int defaults, Object unused) {
        this(type, (defaults & 2) != 0 ? new OutcomeParameters(null, null, null, null, null, null, null, null, null, null, 0L, null) : params);
    }

    public OutcomeType getType() {
        return type;
    }

    public OutcomeParameters getParams() {
        return params;
    }

    @Override
    public String toString() {
        return "TransactionOutcome(" + type + ", " + params + ")";
    }
}
