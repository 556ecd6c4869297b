package com.lorlatec.state;

import com.lorlatec.model.ByteFlags;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;

/**
 * What optional processing works on: the kernel's data, and its flags: extended processing applies
 * to the terminal (terminalConfig) and the card asked for an update (cardConfig).
 */
public final class ProcessingState {
    public final ProcessingData data;
    public final ByteFlags terminalConfig = new ByteFlags(null, 1, null);
    public final ByteFlags cardConfig = new ByteFlags(null, 1, null);

    public ProcessingState(ProcessingData data) {
        this.data = data;
    }
}
