package com.s.bd;

import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.talrolio.mpos.sdk.transaction.outcome.OutcomeType;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;

import java.util.ArrayList;
import java.util.List;

/** The outcome being made: the kernel's decision and the data record that goes with it. */
public final class ProcessingState {
    public final ProcessingData data;
    public final OutcomeType selection;
    public final List<Tlv> dataRecord = new ArrayList<>();

    public ProcessingState(ProcessingData data) {
        this.data = data;
        this.selection = data.selection;
    }
}
