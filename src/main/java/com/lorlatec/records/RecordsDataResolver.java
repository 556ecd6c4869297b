/*
 * Resolves AflData from the Application File Locator data object found in the processing data's
 * responses.
 */
package com.lorlatec.records;

import com.lorlatec.data.AflData;
import com.s.ed.Execution;
import com.s.ed.Resolver;
import com.talrolio.mpos.sdk.core.emv.tlv.EmvTag;

public final class RecordsDataResolver implements Resolver<AflData> {
    @Override
    public AflData resolve(Execution<AflData> execution) {
        return new AflData(execution.getProcessingData().findResponseTlv(EmvTag.APPLICATION_FILE_LOCATOR_AFL.hexTag()));
    }
}
