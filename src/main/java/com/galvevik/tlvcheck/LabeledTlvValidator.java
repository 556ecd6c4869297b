/*
 * Combines an optional primary validator with a secondary one and passes a TLV only when both
 * accept it. The public constructor makes ContentPresentValidator the secondary check.
 */
package com.galvevik.tlvcheck;

import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.s.dq.Validator;

import kotlin.Pair;
import kotlin.TuplesKt;

public final class LabeledTlvValidator implements Validator<Tlv> {
    private final Validator<Tlv> primaryCheck;
    private final Validator<Tlv> secondaryCheck;
    private final String label;

    private LabeledTlvValidator(Validator<Tlv> primary, Validator<Tlv> secondary, String str) {
        primaryCheck = primary;
        secondaryCheck = secondary;
        label = str;
    }

    @Override
    public final boolean validate(Tlv tlv) {
        return evaluate(tlv);
    }

    public LabeledTlvValidator(Validator validator, String str) {
        this(validator, new ContentPresentValidator(), str);
    }

    public final boolean evaluate(Tlv tlv) {
        Validator<Tlv> validator = primaryCheck;
        // A null primary counts as a pass; for example, no primary plus non-null content gives
        // true.
        boolean result = validator == null || validator.validate(tlv);
        boolean noPrimaryCheck = primaryCheck == null;
        Object[] logArgs = new Object[4];
        Pair state = TuplesKt.to(result, noPrimaryCheck);
        // The secondary check runs even after the primary has failed, so every TLV reaches it.
        boolean secondaryResult = secondaryCheck.validate(tlv);
        logArgs[0] = tlv.getTag();
        logArgs[1] = secondaryResult;
        logArgs[2] = state.getFirst();
        logArgs[3] = state.getSecond();
        result = ((Boolean) state.getFirst()) && secondaryResult;
        return result;
    }
}
