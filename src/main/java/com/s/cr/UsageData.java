package com.s.cr;

import com.sdk.carddata.ApplicationUsageControl;

/** What a usage check runs on: whether the card is domestic, and its usage control. */
public final class UsageData implements com.gardatia.usage.UsageData {
    public final boolean domestic;
    public final ApplicationUsageControl certificates;

    public UsageData(boolean domestic, ApplicationUsageControl certificates) {
        this.domestic = domestic;
        this.certificates = certificates;
    }
}
