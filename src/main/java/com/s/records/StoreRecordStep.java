/*
 * Copies each data object of the data storage record's PDOL update into the profile store, then
 * always proceeds. With no data storage it only proceeds.
 */
package com.s.records;

import com.s.chain.ChainState;
import com.s.chain.Step;
import com.s.flow.Chain;
import com.s.tags.TagEntry;
import com.s.tags.TagStore;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.talrolio.mpos.sdk.data.readdatarecord.DataStorage;

/** Keeps the data objects of the card's data storage record with the terminal's, as profiles of their own length. */
public final class StoreRecordStep implements Step {
    @Override
    public void process(Chain chain, Object state) {
        Step.DefaultImpls.process(this, chain, (ChainState) state);
    }

    @Override
    public void handle(ChainState state) {
        DataStorage storage = state.getProcessingData().dataStorage;
        TagStore store = state.getProcessingData().profiles();
        if (storage != null) {
            for (Tlv tlv : storage.pdolUpdate.export$mpos_sdk_card_reader_offlineRegularRelease()) {
                // A tag already in the store keeps its entry, so an existing profile is never
                // replaced. Each new entry is fixed to its own length.
                if (store.find(tlv.getTag()) == null) {
                    store.add(new TagEntry(new TagEntry.Header(tlv.getTag(), tlv.getLength(), true), tlv.getContent()));
                }
            }
        }
        state.proceed();
    }
}
