/*
 * Wraps a validator of data objects; evaluate gives the wrapped validator's verdict unchanged.
 */
package com.lorlatec.rule;

import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;

/** Evaluates a data object against a condition. */
public class ConditionValidator {
    private final com.s.dq.Validator<Tlv> condition;

    public ConditionValidator(com.s.dq.Validator<Tlv> condition) {
        this.condition = condition;
    }

    public boolean evaluate(Tlv tlv) {
        return condition.validate(tlv);
    }
}
