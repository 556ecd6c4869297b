package com.talrolio.mpos.sdk.transaction.processing;

import com.talrolio.mpos.sdk.cardreader.config.CombinationConfiguration;
import com.talrolio.mpos.sdk.cardreader.config.TerminalTransactionQualifiers;
import com.talrolio.mpos.sdk.cardreader.entrypoint.model.Candidate;
import com.talrolio.mpos.sdk.cardreader.entrypoint.model.CandidateList;
import com.talrolio.mpos.sdk.core.emv.tlv.EmvTag;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.talrolio.mpos.sdk.transaction.outcome.OutcomeParameters;
import com.talrolio.mpos.sdk.transaction.outcome.OutcomeType;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;

/**
 * What the entry point and the kernel keep about one transaction while it runs.
 */
public final class ProcessingData {
    /** When the entry point was last ready for a card (ms on the transaction's clock). */
    public long lastReadyTime;
    /** The restart flag: set when the entry point runs again after TRY_AGAIN or a restart. */
    public boolean restartFlag;
    /** The parameters of the last outcome. */
    public OutcomeParameters outcomeParameters;
    /** The candidate list and the candidate selected from it. */
    public CandidateList candidateList = new CandidateList();
    /** Pre-processing data: the combinations for the transaction type and their indicators. */
    public ProcessingState preProcessing;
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

    // What the D-PAS kernel keeps.

    /** The answer to GET PROCESSING OPTIONS. */
    public com.lorlatec.gpo.GpoResult at_2;
    /** The PDOL related data sent with GET PROCESSING OPTIONS, and the terminal data objects it was made of. */
    public byte[] pdolData;
    public final List<Tlv> terminalTlvs = new ArrayList<>();
    /** The terminal's exception file: PANs it does not accept. */
    public final List<byte[]> exceptionFile = new ArrayList<>();
    /** The ODA checks' state, and the card and terminal data the card ID checks compare. */
    private final com.lorlatec.condition.ConditionStep odaCondition = new com.lorlatec.condition.ConditionStep(false);
    private final com.lorlatec.terminal.TerminalState terminalState = new com.lorlatec.terminal.TerminalState();
    public com.lorlatec.card.CardRecord cardRecord;
    public final com.lorlatec.element.DataElement storedHash = new com.lorlatec.element.DataElement("", null);
    /** The records read (the AFL's records, in order) and those of them signed for offline data authentication. */
    public com.lorlatec.read.ReadResult readResult;
    public final List<com.sdk.records.SfiRecords> readRecords = new ArrayList<>();
    /** The ICC public key recovered by offline data authentication. */
    public byte[] burden;
    /** The kernel's decision for the outcome, from the card's cryptogram and terminal action analysis. */
    public OutcomeType selection;
    /** The outcome's data record: the cryptogram data, TVR and CVM results. */
    public List<Tlv> outcomeData;
    /** A data storage update is pending (set by the digest feature and by WRITE DATA STORAGE). */
    public boolean comes;
    /** The environment sensor feature is on. */
    public boolean enable;
    /** The reader session was prepared for this card. */
    public boolean sessionPrepared;
    /** The card gave no usage data (application usage control or issuer country code). */
    public boolean environments;
    /** Card ID checks: against a stored hash, or against the card record. */
    public boolean hashCheckEnabled;
    public boolean cardIdCheckEnabled;
    public boolean optionalProcessing;
    /** Tearing recovery: commands are recorded before they are sent, and resent from the record while recovering. */
    public boolean recordingEnabled;
    public boolean recovering;
    public final com.lorlatec.record.RecordStore recordStore = new com.lorlatec.record.RecordStore();
    public boolean extendedLoggingSupported;
    /** The signed dynamic data covers the transaction data (combined data authentication). */
    public boolean authenticationFlag;
    /** The card's data storage, when it has one, and the write data storage templates. */
    public com.talrolio.mpos.sdk.data.readdatarecord.DataStorage dataStorage;
    public final com.sdk.datastorage.WriteDataStorage hiring = new com.sdk.datastorage.WriteDataStorage();
    private final com.sdk.datastorage.StorageVersion storageVersion = new com.sdk.datastorage.StorageVersion();
    private final com.s.tags.TagStore profiles = new com.s.tags.TagStore();
    private final com.lorlatec.terminal.TerminalData tvr = new com.lorlatec.terminal.TerminalData();
    private final com.s.status.TransactionStatusInformation tsi = new com.s.status.TransactionStatusInformation();
    /** The card's data objects by property, as the delegates below read them. */
    public static final EmvTag[] Dashboard_3 = new EmvTag[19];
    static {
        Dashboard_3[8] = EmvTag.ISSUER_APPLICATION_DATA;
        Dashboard_3[17] = EmvTag.APPLICATION_EXPIRATION_DATE;
        Dashboard_3[18] = EmvTag.APPLICATION_EFFECTIVE_DATE;
    }
    /** The card's dates, read as DateTag, and its verification status, read as CcvStatus. */
    public final TagDelegate compliance = new TagDelegate(com.gardatia.data.DateTag::new);
    public final TagDelegate connected = new TagDelegate(com.gardatia.data.DateTag::new);
    public final TagDelegate building = new TagDelegate(com.sdk.data.CcvStatus::new);

    public CandidateList getCandidateList() {
        return candidateList;
    }

    public ProcessingState getProcessingState() {
        return preProcessing;
    }

    public void setProcessingState(ProcessingState processingState) {
        this.preProcessing = processingState;
    }

    public boolean business() {
        return business;
    }

    /** The TTQ in force: the pre-processed copy for the selected candidate's combination. */
    public TerminalTransactionQualifiers a() {
        ProcessingIndicators indicators = indicators();
        return indicators == null ? null : indicators.getQualifiers();
    }

    /** The bytes of the TTQ in force; empty when there is none. */
    public byte[] transactionQualifierBytes() {
        TerminalTransactionQualifiers qualifiers = a();
        return qualifiers == null ? new byte[0] : qualifiers.toByteArray();
    }

    /** The first data object the card has given with this tag (in its answers, then its records), or null. */
    public Tlv findTlv(String tag) {
        for (Tlv tlv : cardTlvs) {
            if (tlv.getTag().equals(tag)) return tlv;
        }
        for (Tlv tlv : tlvList()) {
            if (tlv.getTag().equals(tag)) return tlv;
        }
        return null;
    }

    public Tlv getTlv(String tag) {
        return findTlv(tag);
    }

    public Tlv findTag(String tag) {
        return findTlv(tag);
    }

    /** The data objects of the card's answers (not its records). */
    public List<Tlv> cardTlvs() {
        return cardTlvs;
    }

    /** The data objects of the records read. */
    public List<Tlv> tlvList() {
        return readResult == null ? new ArrayList<>() : readResult.records().tlvs;
    }

    /** A data object of the answer that carries the cryptogram (in D-PAS, GET PROCESSING OPTIONS). */
    public Tlv findResponseTlv(String tag) {
        for (Tlv tlv : cardTlvs) {
            if (tlv.getTag().equals(tag)) return tlv;
        }
        return null;
    }

    public Tlv findDynamicTlv(String tag) {
        return findResponseTlv(tag);
    }

    public com.lorlatec.gpo.GpoResult getGenerateAcResponse() {
        return at_2;
    }

    /** The data the card signs the transaction over: the PDOL related data. */
    public com.s.dq.ByteConvertible transactionData() {
        return () -> pdolData == null ? new byte[0] : pdolData.clone();
    }

    /** The terminal's dynamic data in the signed dynamic data: the unpredictable number sent. */
    public byte[] dynamicAuthenticationData() {
        for (Tlv tlv : terminalTlvs) {
            if (tlv.getTag().equals(EmvTag.UNPREDICTABLE_NUMBER.hexTag())) return tlv.getContent();
        }
        return new byte[0];
    }

    public List<Tlv> terminalData() {
        return terminalTlvs;
    }

    public Tlv applicationData() {
        return applicationId();
    }

    /** The card's Cryptogram Information Data. */
    public com.sdk.data.ByteValue outcome() {
        Tlv cid = findTlv(EmvTag.CRYPTOGRAM_INFORMATION_DATA.hexTag());
        return new com.sdk.data.ByteValue(cid == null || cid.getContent() == null || cid.getContent().length == 0 ? 0 : cid.getContent()[0]);
    }

    /** The card's track 2 equivalent data, its PAN read from it. */
    public com.s.eb.TrackData cardData() {
        Tlv track = findTlv(EmvTag.TRACK_2_EQUIVALENT_DATA.hexTag());
        return new com.s.eb.TrackData(track == null ? null : track.getContent());
    }

    public com.s.eb.TrackData trackData() {
        return cardData();
    }

    public List<byte[]> and() {
        return exceptionFile;
    }

    public com.lorlatec.condition.ConditionStep conditionStep() {
        return odaCondition;
    }

    public com.lorlatec.terminal.TerminalState terminalState() {
        return terminalState;
    }

    public com.lorlatec.card.CardRecord cardRecord() {
        return cardRecord;
    }

    public com.lorlatec.element.DataElement storedHash() {
        return storedHash;
    }

    /** The reader's CVM requirement (TTQ 'CVM required'), as a condition the GPO answer checks record. */
    public com.lorlatec.condition.ConditionStep accessories() {
        TerminalTransactionQualifiers qualifiers = a();
        return new com.lorlatec.condition.ConditionStep(qualifiers != null && qualifiers.isCvmRequired());
    }

    public com.s.tags.TagStore dataStore() {
        return profiles;
    }

    /** The pre-processing indicators of the selected candidate's combination, or null. */
    public ProcessingIndicators indicators() {
        Candidate selected = candidateList.current;
        if (selected == null || preProcessing == null) return null;
        for (Pair<CombinationConfiguration, ProcessingIndicators> pair : preProcessing.indicators) {
            if (selected.getApplicationIdentifier().equals(pair.getFirst().getApplicationIdentifier())
                    && selected.getKernelId().equals(pair.getFirst().getKernelId())) {
                return pair.getSecond();
            }
        }
        return null;
    }

    public Tlv getTagList() {
        return findTlv(EmvTag.STATIC_DATA_AUTHENTICATION_TAG_LIST.hexTag());
    }

    /** The ICC public key recovered, null before offline data authentication has recovered it. */
    public byte[] at() {
        return burden;
    }

    /** The selected candidate, under the name the kernel reads it by. */
    public CandidateList getEntryPoint() {
        return candidateList;
    }

    /** The selected application's DF name. */
    public Tlv applicationId() {
        Candidate selected = candidateList.current;
        return new Tlv(EmvTag.DEDICATED_FILE_DF_NAME.hexTag(), selected == null ? null
                : com.sdk.util.HexUtils.hexToBytes(selected.getAdfName()));
    }

    public Tlv commandTemplate() {
        return findTlv(EmvTag.COMMAND_TEMPLATE.hexTag());
    }

    public Tlv versionTlv() {
        return findTlv(EmvTag.CARD_FEATURE_VERSION_NUMBER.hexTag());
    }

    public Tlv built() {
        return versionTlv();
    }

    /** The card feature descriptor, null when the card gave none. */
    public com.gardatia.options.FeatureConfig can() {
        Tlv descriptor = findTlv(EmvTag.CARD_FEATURE_DESCRIPTOR.hexTag());
        return descriptor == null || descriptor.getContent() == null ? null
                : new com.gardatia.options.FeatureConfig(descriptor.getContent());
    }

    /** The data storage version the kernel writes. */
    public com.sdk.datastorage.StorageVersion connected() {
        return storageVersion;
    }

    /** The data containers the selected candidate reads. */
    public com.sdk.readdata.ContainerIds building() {
        List<com.sdk.readdata.ContainerIds.ContainerId> ids = new ArrayList<>();
        if (candidateList.current != null) {
            for (byte[] id : candidateList.current.getDataContainerReadList()) ids.add(new com.sdk.readdata.ContainerIds.ContainerId(id));
        }
        return new com.sdk.readdata.ContainerIds(ids);
    }

    /** The terminal's data objects by profile, which PDOL updates and data storage write. */
    public com.s.tags.TagStore profiles() {
        return profiles;
    }

    /** The Terminal Verification Results of this transaction. */
    public com.lorlatec.terminal.TerminalData Terminal() {
        return tvr;
    }

    /** The Transaction Status Information of this transaction. */
    public com.s.status.TransactionStatusInformation SaaS() {
        return tsi;
    }

    /** The card's processing requirements (CPR): its CVM and action analysis settings. */
    public com.sdk.data.CardQualifiers cardQualifiers() {
        Tlv cpr = findTlv(EmvTag.CARD_PROCESSING_REQUIREMENTS_CPR.hexTag());
        return new com.sdk.data.CardQualifiers(cpr == null || cpr.getContent() == null ? new byte[2] : cpr.getContent());
    }

    /** The cryptogram the card gave, from its Cryptogram Information Data. */
    public com.lorlatec.cryptogram.CryptogramInfo accounts() {
        Tlv cid = findTlv(EmvTag.CRYPTOGRAM_INFORMATION_DATA.hexTag());
        return new com.lorlatec.cryptogram.CryptogramInfo(cid == null || cid.getContent() == null ? new byte[1] : cid.getContent());
    }

    /** A card data object read through a delegate property: Billing gives it as the delegate's type. */
    public static final class TagDelegate {
        private final java.util.function.Function<byte[], Object> type;

        TagDelegate(java.util.function.Function<byte[], Object> type) {
            this.type = type;
        }

        public Object Billing(ProcessingData data, EmvTag tag) {
            Tlv tlv = data.findTlv(tag.hexTag());
            return tlv == null || tlv.getContent() == null ? null : type.apply(tlv.getContent());
        }
    }

    /** Drops what the last selected application gave, before another is selected. */
    public void deployment() {
        selectedContent = null;
        cardTlvs.clear();
        readResult = null;
        readRecords.clear();
        selection = null;
    }

    /** Wipes what the card gave and forgets the candidates. */
    public void clear() {
        for (Tlv tlv : cardTlvs) tlv.clear();
        deployment();
        candidateList.clear();
    }

    /** The combinations of a card without PPSE: the list, the walk over it, and the one being tried. */
    public static final class CombinationSelection {
        public List<CombinationConfiguration> combinations = new ArrayList<>();
        public java.util.ListIterator<CombinationConfiguration> iterator;
        public CombinationConfiguration current;
    }
}
