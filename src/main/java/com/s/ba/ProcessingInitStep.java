package com.s.ba;

import com.gardatia.chain.Runner;
import com.s.bd.ProcessingState;
import com.s.ed.Execution;
import com.talrolio.mpos.sdk.core.emv.tlv.EmvTag;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;

/**
 * Starts the outcome's data record: the cryptogram data of the card's answer (cryptogram, its
 * information data, the transaction counter, issuer application data, interchange profile), the
 * card's track and PAN data, the terminal data sent, and the TVR.
 */
public final class ProcessingInitStep implements com.s.t.Handler {
    private static final EmvTag[] CARD_DATA = {EmvTag.APPLICATION_CRYPTOGRAM, EmvTag.CRYPTOGRAM_INFORMATION_DATA,
            EmvTag.APPLICATION_TRANSACTION_COUNTER_ATC, EmvTag.ISSUER_APPLICATION_DATA, EmvTag.APPLICATION_INTERCHANGE_PROFILE,
            EmvTag.TRACK_2_EQUIVALENT_DATA, EmvTag.APPLICATION_PRIMARY_ACCOUNT_NUMBER_PAN,
            EmvTag.APPLICATION_PRIMARY_ACCOUNT_NUMBER_PAN_SEQUENCE_NUMBER, EmvTag.APPLICATION_EXPIRATION_DATE};

    @Override
    public void handle(Runner<? super Object> runner, Object context) {
        Execution<?> execution = (Execution<?>) context;
        ProcessingState state = (ProcessingState) execution.data();
        for (EmvTag element : CARD_DATA) {
            Tlv tlv = state.data.findTlv(element.hexTag());
            if (tlv != null && tlv.getContent() != null) state.dataRecord.add(tlv.copy());
        }
        state.dataRecord.addAll(state.data.terminalTlvs);
        state.dataRecord.add(new Tlv(EmvTag.TERMINAL_VERIFICATION_RESULTS.hexTag(), state.data.Terminal().toByteArray()));
        execution.proceed();
    }
}
