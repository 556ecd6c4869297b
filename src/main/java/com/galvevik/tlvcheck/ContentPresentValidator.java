/*
 * Passes a TLV only when its content is non-null, whatever its tag or length.
 */
package com.galvevik.tlvcheck;

import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.s.dq.Validator;

public final class ContentPresentValidator implements Validator<Tlv> {
    @Override
    public final boolean validate(Tlv tlv) {
        return tlv.getContent() != null;
    }
}
