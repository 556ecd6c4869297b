package com.lorlatec.tags;

import com.talrolio.mpos.sdk.core.emv.tlv.Billing;

import java.util.Arrays;
import java.util.List;

public final class TagRules {
    /** The cryptogram data: the application cryptogram (8), its information data (1) and the transaction counter (2). */
    public static final List<TagRule> DEFAULT = Arrays.asList(
            new TagRule(Billing.APPLICATION_CRYPTOGRAM.Billing(), "Application Cryptogram", 8),
            new TagRule(Billing.CRYPTOGRAM_INFORMATION_DATA.Billing(), "Cryptogram Information Data", 1),
            new TagRule(Billing.APPLICATION_TRANSACTION_COUNTER_ATC.Billing(), "Application Transaction Counter", 2));

    private TagRules() {
    }
}
