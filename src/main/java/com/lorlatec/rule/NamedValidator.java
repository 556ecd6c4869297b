package com.lorlatec.rule;

import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;

/** A validator under the name of the check that uses it. */
public final class NamedValidator {
    private final ConditionValidator validator;
    public final String name;

    public NamedValidator(ConditionValidator validator, String name) {
        this.validator = validator;
        this.name = name;
    }

    public boolean evaluate(Tlv tlv) {
        return validator.evaluate(tlv);
    }
}
