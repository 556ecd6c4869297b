package com.s.pdol;

import com.talrolio.mpos.sdk.data.external.readdatarecord.PdolUpdate;
import com.s.chain.ChainState;
import com.s.ed.Resolver;

public final class PdolDataResolver implements Resolver {
    @Override
    public final Object resolve(ChainState state) {
        // Builds PdolData with a PdolUpdate made from the tag store's current TLVs.
        return new PdolData(state.getProcessingData().building(), new PdolUpdate(state.getProcessingData().Build().toTlvs()));
    }
}
