package com.lorlatec.validation;

import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;

/** An AFL is a whole number of four-byte entries. */
public final class AflValidator implements com.s.dq.Validator<Tlv> {
    @Override
    public boolean validate(Tlv afl) {
        return afl.getLength() > 0 && afl.getLength() % 4 == 0;
    }
}
