package com.s.cm;

import com.lorlatec.state.TagRule;
import com.talrolio.mpos.sdk.core.emv.tlv.Billing;

import java.util.Arrays;
import java.util.List;

/** The optional data objects the kernel keeps when the card gives them with content: the offline balance and the payment account reference. */
public final class Tag {
    public static final List<TagRule> entries = Arrays.asList(
            new TagRule(Billing.OFFLINE_BALANCE_FOR_D_PAS.Billing(), tlv -> tlv.getContent() != null),
            new TagRule(Billing.PAYMENT_ACCOUNT_REFERENCE.Billing(), tlv -> tlv.getContent() != null));

    private Tag() {
    }
}
