package com.gardatia.contactless;

import com.gardatia.api.AccessoriesConfig;
import com.gardatia.api.Callback;
import com.gardatia.api.CardSource;
import com.gardatia.api.ReaderConfig;
import com.gardatia.api.TerminalInfo;
import com.gardatia.card.CardResponse;
import com.gardatia.execution.Dispatcher;
import com.gardatia.execution.ExecutionMode;
import com.gardatia.kernel.Kernel;
import com.gardatia.kernel.KernelState;
import com.gardatia.parser.ApplicationCryptogramRouter;
import com.gardatia.parser.ProcessingOptionsRouter;
import com.gardatia.parser.ReadRecordParser;
import com.gardatia.parser.SelectResponseParser;
import com.gardatia.parser.TlvResponseParser;
import com.gardatia.records.RecordEntry;
import com.gardatia.records.RecordList;
import com.gardatia.state.SessionState;
import com.gardatia.tags.Purchase;
import com.gardatia.tags.PurchaseCache;
import com.gardatia.tags.TagSet;
import com.gardatia.tlv.TlvParser;
import com.gardatia.util.ByteArray;
import com.s.api.Encryptor;
import com.s.condition.CashTransactionCondition;
import com.s.condition.NonZeroAmountCondition;
import com.s.condition.TerminalCapabilityCondition;
import com.s.condition.TransactionTypeCondition;
import com.s.crypto.RsaEngine;
import com.s.gh.AmountPresenceCheck;
import com.s.gh.BytesMatchAssessment;
import com.s.gh.CardDataErrorCheck;
import com.s.gh.TerminalDataCheck;
import com.s.gi.Assessment;
import com.s.go.ParserException;
import com.s.hn.CardDataError;
import com.s.hn.ErrorCode;
import com.s.hn.OutcomeStatus;
import com.s.hn.TransactionResult;
import com.s.keys.CaPublicKey;
import com.sdk.transaction.OutcomeReporter;
import com.sdk.transaction.TransactionContext;
import com.sdk.util.HexUtils;
import com.talrolio.mpos.sdk.card.apdu.base.ApduRequest;
import com.talrolio.mpos.sdk.card.apdu.base.ApduResponse;
import com.talrolio.mpos.sdk.card.apdu.error.ApduError;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Optional;

/**
 * The contactless kernel. Each transaction request runs on the card source, on the dispatcher:
 * the kernel's checks on the amount, the unpredictable number and the limit; PPSE and the choice
 * of application by priority; final SELECT; GET PROCESSING OPTIONS with the PDOL data; READ RECORD
 * over the AFL; offline data authentication (SDA: the CA public key the terminal holds for the
 * card's RID and index, RSA recovery of the issuer key and the signed static data, SHA-1 or
 * SHA-256 hashes); the card data and usage checks; GENERATE AC with the CDOL1 data. The outcome
 * (DF8129, DF8115 and the data record) goes to the callback: approved for a TC, online request
 * for an ARQC, declined for an AAC, end application (or try again) when a step fails.
 */
public final class ContactlessKernel implements Kernel {
    private static final byte[] PPSE = "2PAY.SYS.DDF01".getBytes(StandardCharsets.US_ASCII);
    /** Numeric (format n) tags: fitted to a DOL length on the left. */
    private static final List<Integer> NUMERIC =
            Arrays.asList(0x9F02, 0x9F03, 0x5F2A, 0x9A, 0x9C, 0x9F1A, 0x9F21, 0x9F41);
    private static final int[] CARD_RECORD = {0x9F26, 0x9F27, 0x9F36, 0x9F10, 0x82, 0x84, 0x5A, 0x5F24, 0x5F34, 0x57, 0x9F45};
    private static final int[] TERMINAL_RECORD = {0x9F02, 0x9F03, 0x5F2A, 0x9A, 0x9C, 0x9F1A, 0x9F35, 0x9F41};

    private final Dispatcher dispatcher;
    private final KernelState state;
    private final CardSource card;
    private final Callback callback;
    private final TerminalInfo terminalInfo;
    private final ExecutionMode mode;
    private final SecureRandom random = new SecureRandom();
    private final RsaEngine rsa = new RsaEngine();

    public ContactlessKernel(Dispatcher dispatcher, KernelState state, AccessoriesConfig accessories,
                             ReaderConfig reader, Encryptor encryptor, CardSource card, Callback callback,
                             TerminalInfo terminalInfo, ExecutionMode mode) {
        this.dispatcher = dispatcher;
        this.state = state;
        this.card = card;
        this.callback = callback;
        this.terminalInfo = terminalInfo;
        this.mode = mode;
    }

    /** Takes the kernel configuration and the transaction profiles; the first profile applies. */
    @Override
    public void onResult(PurchaseCache configuration, List<PurchaseCache> profiles) {
        state.configuration = configuration;
        state.profiles = profiles;
    }

    /** Stops the running transaction before its next card command. */
    @Override
    public void start() {
        state.stopRequested = true;
    }

    @Override
    public void process(PurchaseCache request) {
        state.stopRequested = false;
        dispatcher.dispatch(() -> {
            PurchaseCache outcome = run(request);
            if (callback != null) callback.onOutcome(outcome);
        }, mode);
    }

    /** Ends the transaction with the outcome it carries. */
    private static final class Ended extends Exception {
        final PurchaseCache outcome;

        Ended(PurchaseCache outcome) {
            this.outcome = outcome;
        }
    }

    private PurchaseCache run(PurchaseCache request) {
        TransactionContext txn = new TransactionContext();
        try {
            return transact(request, txn);
        } catch (Ended ended) {
            return ended.outcome;
        } catch (ParserException malformed) {
            return txn.outcomeReporter.accept(CardDataError.PARSING_ERROR);
        }
    }

    private PurchaseCache transact(PurchaseCache request, TransactionContext txn) throws Ended, ParserException {
        PurchaseCache terminal = txn.getTerminalStore();
        PurchaseCache internal = txn.getInternalStore();
        terminal.addAll(state.configuration);
        if (!state.profiles.isEmpty()) terminal.addAll(state.profiles.get(0));
        terminal.addAll(request);
        if (!terminal.contains(0x9F41)) terminal.put(0x9F41, bcd(SessionState.next(), 4));
        if (!terminal.contains(0x9A)) {
            LocalDate today = LocalDate.now();
            terminal.put(0x9A, bcd(today.getYear() % 100 * 10000 + today.getMonthValue() * 100 + today.getDayOfMonth(), 3));
        }
        byte[] unpredictable = new byte[4];
        random.nextBytes(unpredictable);
        internal.put(0x9F37, unpredictable);
        if (terminal.contains(0xDF8124)) internal.put(0xFF000002, terminal.get(0xDF8124).getValue().toArray());
        check(new AmountPresenceCheck(txn));
        check(new TerminalDataCheck(txn));
        if (internal.contains(0xFF000002)) check(new BytesMatchAssessment(txn));

        byte[] aid = selectApplication(txn);
        byte[] pdolData = dol(txn, 0x9F38);
        CardResponse gpo = exchange(txn, 0x80, 0xA8, 0x00, 0x00, tlv(0x83, pdolData));
        succeeded(txn, gpo);
        store(txn, new ProcessingOptionsRouter().parse(gpo));
        byte[] staticData = readRecords(txn);

        byte[] tvr = new byte[5];
        byte[] aip = value(txn.getWriterStore(), 0x82);
        boolean sda = aip != null && (aip[0] & 0x40) != 0;
        internal.put(0xFF000013, new byte[]{(byte) (sda ? 0x80 : 0x00)});
        check(new CardDataErrorCheck(txn));
        if (!sda) {
            tvr[0] |= (byte) 0x80;
        } else if (!staticDataAuthenticated(txn, aid, staticData)) {
            tvr[0] |= 0x40;
        }
        checkUsage(txn, tvr);
        internal.put(0x95, tvr);

        CardResponse ac = exchange(txn, 0x80, 0xAE, cryptogramType(terminal, tvr), 0x00, dol(txn, 0x8C));
        succeeded(txn, ac);
        store(txn, new ApplicationCryptogramRouter().parse(ac));
        byte[] cid = value(txn.getWriterStore(), 0x9F27);
        return finish(txn, cid == null ? 0 : cid[0] & 0xC0);
    }

    /** PPSE, the application of highest priority in its directory, and the final SELECT of it. */
    private byte[] selectApplication(TransactionContext txn) throws Ended {
        OutcomeReporter reporter = txn.outcomeReporter;
        CardResponse ppse = exchange(txn, 0x00, 0xA4, 0x04, 0x00, PPSE);
        if (!ppse.isSuccessful()) {
            reporter.errorIndication.setStatusWord(ppse.statusWord);
            throw new Ended(reporter.accept(CardDataError.NO_PPSE));
        }
        List<Purchase> entries;
        try {
            entries = new SelectResponseParser().parse(ppse);
        } catch (ParserException fault) {
            throw new Ended(reporter.accept(CardDataError.PPSE_FAULT));
        }
        TagSet chosen = entries.stream().map(entry -> (TagSet) entry)
                .min(Comparator.comparingInt(ContactlessKernel::priority).thenComparingInt(entry -> entry.order))
                .orElseThrow(() -> new Ended(reporter.accept(CardDataError.EMPTY_CANDIDATE_LIST)));
        byte[] aid = chosen.get(0x4F).getValue().toArray();
        CardResponse fci = exchange(txn, 0x00, 0xA4, 0x04, 0x00, aid);
        succeeded(txn, fci);
        try {
            store(txn, new TlvResponseParser().parse(fci));
        } catch (ParserException malformed) {
            throw new Ended(reporter.accept(CardDataError.PARSING_ERROR));
        }
        return aid;
    }

    private static int priority(TagSet entry) {
        Purchase indicator = entry.get(0x87);
        return indicator == null || indicator.getValue().isEmpty() ? 0x10 : indicator.getValue().get(0) & 0x0F;
    }

    /** Reads the AFL's records; gives the records signed for ODA, as SDA hashes them. */
    private byte[] readRecords(TransactionContext txn) throws Ended, ParserException {
        byte[] afl = value(txn.getWriterStore(), 0x94);
        if (afl == null || afl.length % 4 != 0) throw new Ended(txn.outcomeReporter.accept(CardDataError.CARD_DATA_ERROR));
        RecordList records = new RecordList(afl);
        ByteArrayOutputStream signed = new ByteArrayOutputStream();
        for (RecordEntry entry = records.next(); entry != null; entry = records.next()) {
            byte sfi = entry.getSfi();
            CardResponse record = exchange(txn, 0x00, 0xB2, entry.getRecordNumber(), (sfi << 3) | 0x04, null);
            succeeded(txn, record);
            store(txn, new ReadRecordParser(() -> sfi).parse(record));
            if (entry.isSigned()) {
                byte[] data = sfi <= 10 ? TlvParser.parseList(ByteArray.of(record.body), null).get(0).getValue().toArray() : record.body;
                signed.write(data, 0, data.length);
            }
        }
        return signed.toByteArray();
    }

    /**
     * SDA: recovers the issuer public key from its certificate (90, 92, 9F32) with the CA key, and
     * the signed static application data (93) with the issuer key, checking each hash.
     */
    private boolean staticDataAuthenticated(TransactionContext txn, byte[] aid, byte[] staticData) {
        PurchaseCache cardData = txn.getWriterStore();
        byte[] index = value(cardData, 0x8F);
        byte[] certificate = value(cardData, 0x90);
        byte[] signedData = value(cardData, 0x93);
        byte[] exponent = value(cardData, 0x9F32);
        byte[] remainder = Optional.ofNullable(value(cardData, 0x92)).orElse(new byte[0]);
        if (terminalInfo == null || index == null || certificate == null || signedData == null || exponent == null) return false;
        byte[] rid = Arrays.copyOf(aid, 5);
        CaPublicKey caKey = terminalInfo.find(rid, index);
        if (caKey == null) return false;
        try {
            byte[] issuer = recovered(certificate, caKey.getModulus(), caKey.getExponent(), 0x02, 11, remainder, exponent);
            if (issuer == null || terminalInfo.isRevoked(rid, index, Arrays.copyOfRange(issuer, 8, 11))) return false;
            int hashLength = digest(issuer[11]).getDigestLength();
            byte[] field = Arrays.copyOfRange(issuer, 15, issuer.length - 1 - hashLength);
            int issuerLength = issuer[13] & 0xFF;
            byte[] issuerModulus = issuerLength <= field.length ? Arrays.copyOf(field, issuerLength) : concat(field, remainder);
            byte[] signedTags = value(cardData, 0x9F4A) == null ? new byte[0] : value(cardData, 0x82);
            byte[] application = recovered(signedData, issuerModulus, exponent, 0x03, 2, staticData, signedTags);
            if (application == null) return false;
            cardData.put(0x9F45, Arrays.copyOfRange(application, 3, 5));
            return true;
        } catch (Exception failed) {
            return false;
        }
    }

    /**
     * The RSA-recovered data when its header (6A, format), trailer (BC) and hash check; null when
     * not. The hash covers the recovered data from its format byte to the hash, then the extra data.
     */
    private byte[] recovered(byte[] signed, byte[] modulus, byte[] exponent, int format, int algorithmAt,
                             byte[] extra1, byte[] extra2) throws Exception {
        if (signed.length != modulus.length) return null;
        byte[] data = rsa.recover(signed, modulus, exponent);
        int n = data.length;
        if (data[0] != 0x6A || data[1] != format || data[n - 1] != (byte) 0xBC) return null;
        MessageDigest digest = digest(data[algorithmAt]);
        int hashAt = n - 1 - digest.getDigestLength();
        digest.update(data, 1, hashAt - 1);
        digest.update(extra1);
        digest.update(extra2);
        return Arrays.equals(digest.digest(), Arrays.copyOfRange(data, hashAt, n - 1)) ? data : null;
    }

    /** Hash algorithm indicator 01 is SHA-1, 02 SHA-256. */
    private static MessageDigest digest(byte algorithm) throws NoSuchAlgorithmException {
        if (algorithm == 0x01) return MessageDigest.getInstance("SHA-1");
        if (algorithm == 0x02) return MessageDigest.getInstance("SHA-256");
        throw new NoSuchAlgorithmException("hash algorithm " + algorithm);
    }

    /**
     * The usage conditions on the card's Application Usage Control (9F07): a use the card does not
     * allow sets "requested service not allowed for card product" in the TVR. Domestic: the issuer
     * country (5F28) is the terminal's (9F1A).
     */
    private static void checkUsage(TransactionContext txn, byte[] tvr) {
        if (txn.getWriterStore().get(0x9F07) == null || txn.getTerminalStore().get(0x9C) == null) return;
        byte[] issuerCountry = value(txn.getWriterStore(), 0x5F28);
        com.s.assessment.Condition domestic = () -> issuerCountry != null
                && Arrays.equals(issuerCountry, value(txn.getTerminalStore(), 0x9F1A));
        com.s.assessment.FailureAction notAllowed = () -> tvr[1] |= 0x10;
        List<Assessment<?>> conditions = Arrays.asList(new TransactionTypeCondition(txn, notAllowed, domestic),
                new CashTransactionCondition(txn, notAllowed, domestic), new NonZeroAmountCondition(txn, notAllowed, domestic),
                new TerminalCapabilityCondition(txn, notAllowed));
        conditions.forEach(Assessment::performAssessment);
    }

    /**
     * The cryptogram the terminal asks for: AAC when SDA failed or the card does not allow the
     * service, ARQC above the reader's floor limit (DF8123, none: always), TC otherwise.
     */
    private static int cryptogramType(PurchaseCache terminal, byte[] tvr) {
        if ((tvr[0] & 0x40) != 0 || (tvr[1] & 0x10) != 0) return 0x00;
        byte[] floorLimit = value(terminal, 0xDF8123);
        byte[] amount = value(terminal, 0x9F02);
        boolean online = floorLimit == null || com.s.ds.ByteArrays.compare(amount, 0, floorLimit, 0, amount.length) > 0;
        return online ? 0x80 : 0x40;
    }

    private PurchaseCache finish(TransactionContext txn, int cryptogram) {
        OutcomeReporter reporter = txn.outcomeReporter;
        for (int tag : CARD_RECORD) copy(txn.getWriterStore(), tag, reporter.response);
        for (int tag : TERMINAL_RECORD) copy(txn.getTerminalStore(), tag, reporter.response);
        copy(txn.getInternalStore(), 0x9F37, reporter.response);
        copy(txn.getInternalStore(), 0x95, reporter.response);
        OutcomeStatus status = cryptogram == 0x40 ? OutcomeStatus.APPROVED
                : cryptogram == 0x80 ? OutcomeStatus.ONLINE_REQUEST : OutcomeStatus.DECLINED;
        return reporter.finish(status);
    }

    private void check(Assessment<Optional<PurchaseCache>> check) throws Ended {
        Optional<PurchaseCache> outcome = check.performAssessment();
        if (outcome.isPresent()) throw new Ended(outcome.get());
    }

    /**
     * Sends one command (with Le 00) to the card. A stop request ends the transaction first; no
     * answer ends it with try again and a transmission error.
     */
    private CardResponse exchange(TransactionContext txn, int cla, int ins, int p1, int p2, byte[] data) throws Ended {
        OutcomeReporter reporter = txn.outcomeReporter;
        if (state.stopRequested) throw new Ended(reporter.acceptResult(TransactionResult.STOP));
        ApduRequest command = new ApduRequest(cla, ins, p1, p2, data, 0);
        ApduResponse<byte[], ApduError> answer = card.execute(command);
        if (answer == null || answer.getContent() == null || answer.getContent().length < 2) {
            reporter.errorIndication.setReaderError(ErrorCode.TRANSMISSION_ERROR);
            throw new Ended(reporter.finish(OutcomeStatus.TRY_AGAIN));
        }
        CardResponse response = CardResponse.of(answer.getContent());
        if (CardResponse.cache != null) CardResponse.cache.put(HexUtils.toHexString(command.toByteArray()), response);
        return response;
    }

    /** A status word other than 9000 ends the application with a status bytes error. */
    private static void succeeded(TransactionContext txn, CardResponse response) throws Ended {
        if (response.isSuccessful()) return;
        txn.outcomeReporter.errorIndication.setStatusWord(response.statusWord);
        throw new Ended(txn.outcomeReporter.accept(CardDataError.STATUS_BYTES));
    }

    private static void store(TransactionContext txn, List<Purchase> tags) {
        tags.forEach(txn.getWriterStore()::add);
    }

    /**
     * The data a DOL (tag and length pairs) asks for, from the kernel's, the card's and the
     * terminal's tags; what none holds is zeros.
     */
    private static byte[] dol(TransactionContext txn, int dolTag) {
        byte[] dol = value(txn.getWriterStore(), dolTag);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int i = 0; dol != null && i < dol.length; ) {
            int tag = dol[i] & 0xFF;
            if ((dol[i++] & 0x1F) == 0x1F) {
                do {
                    tag = (tag << 8) | (dol[i] & 0xFF);
                } while ((dol[i++] & 0x80) != 0);
            }
            int length = dol[i++] & 0xFF;
            byte[] found = value(txn.getInternalStore(), tag);
            if (found == null) found = value(txn.getWriterStore(), tag);
            if (found == null) found = value(txn.getTerminalStore(), tag);
            byte[] fitted = new byte[length];
            if (found != null && NUMERIC.contains(tag)) {
                int n = Math.min(length, found.length);
                System.arraycopy(found, found.length - n, fitted, length - n, n);
            } else if (found != null) {
                System.arraycopy(found, 0, fitted, 0, Math.min(length, found.length));
            }
            out.write(fitted, 0, length);
        }
        return out.toByteArray();
    }

    private static byte[] value(PurchaseCache store, int tag) {
        Purchase purchase = store.get(tag);
        return purchase == null ? null : purchase.getValue().toArray();
    }

    private static void copy(PurchaseCache from, int tag, PurchaseCache to) {
        if (from.contains(tag)) to.add(from.get(tag));
    }

    private static byte[] tlv(int tag, byte[] value) {
        return com.gardatia.tags.TerminalFactory.create(tag, value).encode();
    }

    private static byte[] concat(byte[] a, byte[] b) {
        byte[] out = Arrays.copyOf(a, a.length + b.length);
        System.arraycopy(b, 0, out, a.length, b.length);
        return out;
    }

    /** The number in packed decimal, in length bytes. */
    private static byte[] bcd(int number, int length) {
        return HexUtils.hexToBytes(String.format("%0" + (2 * length) + "d", number));
    }
}
