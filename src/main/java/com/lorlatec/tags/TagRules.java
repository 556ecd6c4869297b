package com.lorlatec.tags;

import com.talrolio.mpos.sdk.core.emv.tlv.EmvTag;

import java.util.Arrays;
import java.util.List;

public final class TagRules {
    /** The cryptogram data: the application cryptogram (8), its information data (1) and the transaction counter (2). */
    public static final List<TagRule> DEFAULT = Arrays.asList(
            new TagRule(EmvTag.APPLICATION_CRYPTOGRAM.hexTag(), "Application Cryptogram", 8),
            new TagRule(EmvTag.CRYPTOGRAM_INFORMATION_DATA.hexTag(), "Cryptogram Information Data", 1),
            new TagRule(EmvTag.APPLICATION_TRANSACTION_COUNTER_ATC.hexTag(), "Application Transaction Counter", 2));

    private TagRules() {
    }
}
