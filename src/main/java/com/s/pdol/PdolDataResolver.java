/*
 * Resolver that builds a ReadDataStorageData from the processing data's building() value and a
 * PdolUpdate wrapping the TLVs of its profiles() tag store.
 */
package com.s.pdol;

import com.talrolio.mpos.sdk.data.external.readdatarecord.PdolUpdate;
import com.sdk.readdata.ReadDataStorageData;
import com.s.ed.Execution;
import com.s.ed.Resolver;

public final class PdolDataResolver implements Resolver {
    @Override
    public final Object resolve(Execution state) {
        return new ReadDataStorageData(state.getProcessingData().building(), new PdolUpdate(state.getProcessingData().profiles().toTlvs()));
    }
}
