/*
 * Chain step that copies PDOL update values into the tag store of the processing data. With no
 * data storage it just proceeds. Otherwise each exported TLV whose tag already has an entry in the
 * store overwrites that entry's value, and a tag with no entry is ignored rather than added.
 */
package com.s.records;

import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.talrolio.mpos.sdk.data.external.readdatarecord.PdolUpdate;
import com.talrolio.mpos.sdk.data.readdatarecord.DataStorage;
import com.s.chain.ChainState;
import com.s.chain.Step;
import com.s.flow.Chain;
import com.s.tags.TagEntry;
import com.s.tags.TagStore;

public final class PdolUpdateStep implements Step {
    @Override
    public final void process(Chain chain, Object state) {
        Step.DefaultImpls.process(this, chain, (ChainState) state);
    }

    @Override
    public final void handle(ChainState state) {
        DataStorage storage = state.getProcessingData().dataStorage;
        if (storage == null) {
            state.proceed();
            return;
        }
        TagStore tagStore = state.getProcessingData().profiles();
        PdolUpdate update = storage.pdolUpdate;
        for (Tlv tlv : update.export$mpos_sdk_card_reader_offlineRegularRelease()) {
            TagEntry entry = tagStore.find(tlv.getTag());
            if (entry != null) {
                entry.value = tlv.getContent();
            }
        }
        (new Object[1])[0] = update.updatedTags$mpos_sdk_card_reader_offlineRegularRelease();
        // Both paths end in proceed, so this step never stops the chain.
        state.proceed();
    }
}
