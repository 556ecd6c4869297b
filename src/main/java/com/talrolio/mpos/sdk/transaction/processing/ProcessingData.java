package com.talrolio.mpos.sdk.transaction.processing;

import com.talrolio.mpos.sdk.cardreader.config.CombinationConfiguration;
import com.talrolio.mpos.sdk.cardreader.config.TerminalTransactionQualifiers;
import com.talrolio.mpos.sdk.cardreader.entrypoint.model.Candidate;
import com.talrolio.mpos.sdk.cardreader.entrypoint.model.CandidateList;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.talrolio.mpos.sdk.transaction.outcome.OutcomeParameters;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;

/**
 * What the entry point and the kernel keep about one transaction while it runs.
 */
public final class ProcessingData {
    /** When the entry point was last ready for a card (ms on the transaction's clock). */
    public long Connect_3;
    /** The restart flag: set when the entry point runs again after TRY_AGAIN or a restart. */
    public boolean Billing_3;
    /** The parameters of the last outcome. */
    public OutcomeParameters SaaS;
    /** The candidate list and the candidate selected from it. */
    public CandidateList Terminal = new CandidateList();
    /** Pre-processing data: the combinations for the transaction type and their indicators. */
    public Dashboard preProcessing;
    /** The combinations tried one by one on a card without PPSE. */
    public CombinationSelection combinationSelection = new CombinationSelection();
    /** The answer to the final SELECT of the selected application. */
    public Object selectedContent;
    /** The data objects the card has given (the selected application's FCI first). */
    public final List<Tlv> cardTlvs = new ArrayList<>();
    /** Whether a UI request's hold time is waited out. */
    public boolean holdTimeEnabled;
    public Boolean experience;
    private boolean business;

    public CandidateList getTerminal() {
        return Terminal;
    }

    public Dashboard getProcessingState() {
        return preProcessing;
    }

    public void setProcessingState(Dashboard processingState) {
        this.preProcessing = processingState;
    }

    public boolean business() {
        return business;
    }

    /** The TTQ in force: the pre-processed copy for the selected candidate's combination. */
    public TerminalTransactionQualifiers a() {
        Candidate selected = Terminal.current;
        if (selected == null || preProcessing == null) return null;
        for (Pair<CombinationConfiguration, Build> pair : preProcessing.As) {
            if (selected.getApplicationIdentifier().equals(pair.getFirst().getApplicationIdentifier())
                    && selected.getKernelId().equals(pair.getFirst().getKernelId())) {
                return pair.getSecond().As();
            }
        }
        return null;
    }

    /** The bytes of the TTQ in force; empty when there is none. */
    public byte[] Connect() {
        TerminalTransactionQualifiers qualifiers = a();
        return qualifiers == null ? new byte[0] : qualifiers.toByteArray();
    }

    /** The first data object the card has given with this tag, or null. */
    public Tlv findTlv(String tag) {
        for (Tlv tlv : cardTlvs) {
            if (tlv.getTag().equals(tag)) return tlv;
        }
        return null;
    }

    /** Drops what the last selected application gave, before another is selected. */
    public void deployment() {
        selectedContent = null;
        cardTlvs.clear();
    }

    /** Wipes what the card gave and forgets the candidates. */
    public void clear() {
        for (Tlv tlv : cardTlvs) tlv.clear();
        deployment();
        Terminal.clear();
    }

    /** The combinations of a card without PPSE: Build the list, As the walk over it, Billing the one being tried. */
    public static final class CombinationSelection {
        public List<CombinationConfiguration> Build = new ArrayList<>();
        public java.util.ListIterator<CombinationConfiguration> As;
        public CombinationConfiguration Billing;
    }
}
