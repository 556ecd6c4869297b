package com.s.de;

import com.gardatia.chain.Runner;
import com.lorlatec.odadecision.OdaDecisionStep;
import com.lorlatec.odasettings.OdaSettings;
import com.s.ed.Execution;

/**
 * Offline data authentication: marks it not performed in the TVR until it is, then lets
 * OdaDecisionStep choose and run the checks the card's answer calls for.
 */
public final class DataAuthenticationStep implements com.s.t.Handler {
    @Override
    public void handle(Runner<? super Object> runner, Object context) {
        Execution<?> execution = (Execution<?>) context;
        execution.getProcessingData().Terminal().statusFlags.set(com.sdk.bytes.ByteInfo.Bit.EIGHTH, true);
        execution.launch(ex -> new OdaSettings(ex.getProcessingData().a()), new com.payment.chain.Chain<>().add(new OdaDecisionStep()));
    }
}
