package com.s.cy;

import com.gardatia.chain.Runner;
import com.s.ed.Execution;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingIndicators;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;

/**
 * Terminal risk management: a transaction over the reader's contactless floor limit (as
 * pre-processing found it for the selected combination) is marked in the TVR.
 */
public final class RiskManagementStep implements com.s.t.Handler {
    @Override
    public void handle(Runner<? super Object> runner, Object context) {
        Execution<?> execution = (Execution<?>) context;
        ProcessingData data = execution.getProcessingData();
        ProcessingIndicators indicators = data.indicators();
        data.Terminal().riskFlags.set(com.sdk.bytes.ByteInfo.Bit.EIGHTH, indicators != null && indicators.isFloorLimitExceeded());
        execution.proceed();
    }
}
