package com.galvevik.tlvcheck;

import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.galvevik.common.Validator;

public final class ContentPresentValidator implements Validator<Tlv> {
    @Override
    public final boolean validate(Tlv tlv) {
        return tlv.getContent() != null;
    }
}
