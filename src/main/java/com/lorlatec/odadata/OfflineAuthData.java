package com.lorlatec.odadata;

import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;

/** What the offline data authentication checks run on: the card's data, and the TVR they update. */
public final class OfflineAuthData {
    private final ProcessingData data;
    public final com.lorlatec.terminal.TerminalData terminal;

    public OfflineAuthData(ProcessingData data) {
        this.data = data;
        this.terminal = data.Terminal();
    }

    public Tlv findTlv(String tag) {
        return data.findTlv(tag);
    }
}
