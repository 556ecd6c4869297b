/*
 * Accepts a TLV whose length is a positive multiple of four: 8 passes, while 0 and 6 fail.
 */
package com.galvevik.tlvcheck;

import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.s.dq.Validator;

public final class LengthMultipleValidator implements Validator<Tlv> {
    private final int divisor = 4;

    @Override
    public final boolean validate(Tlv tlv) {
        int length = tlv.getLength();
        return length > 0 && length % divisor == 0;
    }
}
