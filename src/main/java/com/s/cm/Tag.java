package com.s.cm;

import com.lorlatec.state.TagRule;
import com.talrolio.mpos.sdk.core.emv.tlv.EmvTag;

import java.util.Arrays;
import java.util.List;

/** The optional data objects the kernel keeps when the card gives them with content: the offline balance and the payment account reference. */
public final class Tag {
    public static final List<TagRule> entries = Arrays.asList(
            new TagRule(EmvTag.OFFLINE_BALANCE_FOR_D_PAS.hexTag(), tlv -> tlv.getContent() != null),
            new TagRule(EmvTag.PAYMENT_ACCOUNT_REFERENCE.hexTag(), tlv -> tlv.getContent() != null));

    private Tag() {
    }
}
