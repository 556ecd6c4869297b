package com.s.ed;

import com.galvevik.chain.StepChain;
import com.galvevik.kernel.KernelCallbacks;
import com.galvevik.kernel.KernelContext;
import com.gardatia.chain.Runner;
import com.gardatia.tlv.TlvList;
import com.payment.events.EventStore;
import com.payment.events.EventType;
import com.payment.events.StoreListener;
import com.payment.timing.Stopwatch;
import com.s.ec.CallbackAdapter;
import com.s.ec.OutcomeListener;
import com.s.ec.TransactionCallbacks;
import com.s.ec.TransactionContext;
import com.s.jobs.JobProvider;
import com.s.jobs.Task;
import com.sdk.transceiver.SdkLayerDataTransceiver;
import com.talrolio.mpos.sdk.cardreader.config.ReaderConfiguration;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.talrolio.mpos.sdk.transaction.TransactionData;
import com.talrolio.mpos.sdk.transaction.outcome.OutcomeParameters;
import com.talrolio.mpos.sdk.transaction.outcome.OutcomeType;
import com.talrolio.mpos.sdk.transaction.outcome.TransactionOutcome;
import com.talrolio.mpos.sdk.transaction.outcome.TryAgainOutcomeType;
import com.talrolio.mpos.sdk.data.external.TerminalCAPublicKey;
import com.talrolio.mpos.sdk.transaction.outcome.UiRequest;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * One run of a chain of steps on a transaction: the steps get this execution, and each hands on
 * with proceed. Its data comes from its resolver, when first asked for. A chain run from a step
 * (launch) is a child: when it completes, the step's chain goes on. Outcomes and UI requests go to
 * its listener; everything else about the transaction comes from the transaction it runs on.
 * The context types of the different step families are this one class.
 */
public final class Execution<Data> extends com.sdk.transaction.TransactionContext implements KernelContext, StepContext, FailureHandler,
        com.s.pipeline.PipelineContext, com.engine.flow.FlowContext,
        com.sdk.flow.StepContext, com.sdk.flow.FlowContext, com.payment.step.StepContext<Data>,
        com.lorlatec.engine.FlowContext<Data>, com.lorlatec.engine.TransactionContext<Data>,
        com.lorlatec.flow.FlowContext<Data>, com.lorlatec.flow.StepInput<Data>, com.lorlatec.session.Session<Data>,
        com.gardatia.flow.ProcessContext, com.gardatia.step.StepContext<Data>, com.sdk.flow.TransactionContext,
        com.s.chain.ChainState<Data> {
    private final Resolver<Data> resolver;
    private final Runner<Object> chain;
    private final Execution<?> parent;
    private final TransactionContext context;
    private final JobProvider dispatcher;
    private final OutcomeListener listener;
    private final Stopwatch clock;
    private Data data;
    private boolean resolved;
    private Task<Unit> scheduled;
    private boolean completed;

    @SuppressWarnings("unchecked")
    public Execution(Resolver<Data> resolver, Runner<? extends Execution<Data>> chain, TransactionContext context,
                     JobProvider dispatcher, OutcomeListener listener) {
        this(resolver, (Runner<Object>) (Runner<?>) chain, null, context, dispatcher, listener, new Stopwatch());
        clock.start();
    }

    private Execution(Resolver<Data> resolver, Runner<Object> chain, Execution<?> parent, TransactionContext context,
                      JobProvider dispatcher, OutcomeListener listener, Stopwatch clock) {
        this.resolver = resolver;
        this.chain = chain;
        this.parent = parent;
        this.context = context;
        this.dispatcher = dispatcher;
        this.listener = listener;
        this.clock = clock;
    }

    private Execution(Resolver<Data> resolver, Runner<Object> chain, Execution<?> parent, TransactionCallbacks callbacks) {
        this.resolver = resolver;
        this.chain = chain;
        this.parent = parent;
        this.context = parent.context;
        this.dispatcher = parent.dispatcher;
        this.clock = parent.clock;
        this.listener = new CallbackAdapter(this, callbacks, clock);
    }

    /** Runs the chain from its first step, unless the transaction is cancelled. */
    public void execute() {
        if (!context.isCancelled()) chain.start(this);
    }

    public Data data() {
        if (!resolved) {
            data = resolver.resolve(this);
            resolved = true;
        }
        return data;
    }

    /** Runs chain as a child of this execution, on the data resolver gives. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public <T> void launch(Resolver<T> resolver, Object chain) {
        new Execution<T>(resolver, (Runner<Object>) chain, this, context, dispatcher, listener, clock).execute();
    }

    @Override
    public void proceed() {
        if (context.isCancelled()) return;
        if (chain.isDone()) complete();
        else chain.dispatch(this);
    }

    /** Ends this chain, once; the chain that launched it goes on. */
    public void complete() {
        if (completed) return;
        completed = true;
        chain.cancel();
        if (parent != null) parent.proceed();
    }

    // The data this execution runs on, under each step family's name for it.

    @Override
    public Object state() {
        return data();
    }

    @Override
    public Object getResolvedData() {
        return data();
    }

    @Override
    public Data payload() {
        return data();
    }

    @Override
    public Data getData() {
        return data();
    }

    @Override
    public ProcessingData transactionData() {
        return getProcessingData();
    }

    @Override
    public ProcessingData getDispatcher() {
        return getProcessingData();
    }

    @Override
    public Stopwatch getEnvironment() {
        return clock;
    }

    @Override
    public ProcessingData processingData() {
        return getProcessingData();
    }

    @Override
    public ProcessingData kernelData() {
        return getProcessingData();
    }

    @Override
    public Data stepData() {
        return data();
    }

    @Override
    public Data getFlowData() {
        return data();
    }

    @Override
    public Object getStepData() {
        return data();
    }

    @Override
    public Object analysisData() {
        return data();
    }

    @Override
    public Data resolved() {
        return data();
    }

    @Override
    public Object businessLogic() {
        return data();
    }

    @Override
    public void next() {
        proceed();
    }

    /** Ends this chain here, leaving its remaining steps out: the chain that launched it goes on. */
    @Override
    public void skip() {
        complete();
    }

    @Override
    public void halt() {
        complete();
    }

    /** Runs this chain again from its first step. */
    @Override
    public void restart() {
        chain.start(this);
    }

    // Nested chains.

    @Override
    public void branch(Resolver<?> resolver, com.lorlatec.flow.Flow flow) {
        launch(resolver, flow);
    }

    @Override
    public void runSteps(Resolver<?> resolver, com.lorlatec.chain.Chain chain) {
        launch(resolver, chain);
    }

    @Override
    public void runPipeline(Resolver<?> resolver, com.lorlatec.flow.StepChain<?> steps) {
        launch(resolver, steps);
    }

    @Override
    public void runSubFlow(Resolver<?> resolver, com.lorlatec.graph.Flow flow) {
        launch(resolver, flow);
    }

    @Override
    public void run(Resolver<?> resolver, com.lorlatec.session.StepSequence steps) {
        launch(resolver, steps);
    }

    @Override
    public void runWith(Resolver<?> resolver, com.gardatia.chain.Chain<?> chain) {
        launch(resolver, chain);
    }

    @Override
    public void run(com.gardatia.chain.Chain<?> chain) {
        launch(new ConstantResolver<>(data()), chain);
    }

    @Override
    public void execute(Resolver<?> resolver, com.gardatia.flow.ChainBuilder chain) {
        launch(resolver, chain);
    }

    @Override
    public void transition(Resolver<?> resolver, com.sdk.chain.HandlerChain chain) {
        launch(resolver, chain);
    }

    @Override
    public void runNested(Resolver<?> resolver, com.s.t.Chain chain) {
        launch(resolver, chain);
    }

    @Override
    public void runChain(Resolver<?> resolver, com.s.chain.Chain chain) {
        launch(resolver, chain);
    }

    @Override
    public void runFlow(Resolver<?> input, com.payment.chain.Chain<?> flow) {
        launch(input, flow);
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void runChain(StepChain chain, KernelCallbacks callbacks) {
        new Execution(new SequenceIds(), (Runner) chain, this, callbacks).execute();
    }

    @Override
    public void runChainWithoutCallbacks(StepChain chain) {
        launch(new SequenceIds(), chain);
    }

    @Override
    public void setSteps(com.s.ed.StepChain<?> steps) {
        launch(new SequenceIds(), steps);
    }

    @Override
    public void resume() {
        proceed();
    }

    /** Ends this chain early: the chain that started it goes on. */
    @Override
    public void finish() {
        complete();
    }

    @Override
    public void prepareRetry() {
        terminate();
        chain.cancel();
    }

    // Work off the caller's thread.

    @Override
    public void perform(Function0<Unit> task) {
        perform(task, null);
    }

    /** Runs task as a job of the dispatcher, then onResult; a task that fails makes the outcome TRY_AGAIN. */
    @Override
    public void perform(Function0<Unit> task, Function0<Unit> onResult) {
        dispatcher.<Unit>getJob(0).execute(task, result -> onResult == null ? Unit.INSTANCE : onResult.invoke(), error -> {
            if (!context.isCancelled()) {
                report(OutcomeType.TRY_AGAIN, OutcomeParameters.Start.B, null,
                        new UiRequest(UiRequest.MessageIdentifier.PRESENT_CARD, UiRequest.Status.READY_TO_READ, null, null, null, null, null));
            }
            return Unit.INSTANCE;
        });
    }

    @Override
    public Task<Unit> parent(long delayMillis, Function0<Unit> action) {
        scheduled = dispatcher.getJob(delayMillis);
        scheduled.execute(action, null, null);
        return scheduled;
    }

    /** Cancels the action parent scheduled, also once it has run; when parent scheduled none, the transaction ends (END_APPLICATION). */
    @Override
    public void terminate() {
        if (scheduled != null) scheduled.cancel();
        else fail();
    }

    @Override
    public SdkLayerDataTransceiver reader() {
        return new SdkLayerDataTransceiver(context.getReader());
    }

    // Outcomes and UI requests.

    @Override
    public void sendUiRequest(UiRequest uiRequest) {
        listener.onUiRequest(uiRequest);
    }

    /**
     * Ends the transaction: no candidate to select, or a fallback, sends the cardholder to another interface,
     * anything else ends the application; message is shown with the outcome. clearPrevious asks
     * the message to replace what is shown, which the UI request leaves to the application.
     */
    @Override
    public void fail(int mode, UiRequest.MessageIdentifier message, boolean clearPrevious) {
        boolean anotherInterface = mode == ModeType.SELECTION_FAILED || mode == ModeType.NO_CANDIDATES
                || mode == ModeType.FALLBACK;
        report(anotherInterface ? OutcomeType.TRY_ANOTHER_INTERFACE : OutcomeType.END_APPLICATION, OutcomeParameters.Start.NA,
                new UiRequest(message, null, null, null, null, null, null), null);
    }

    @Override
    public void terminate(int mode) {
        FailureHandler.DefaultImpls.fail(this, mode, null, false, 6);
    }

    @Override
    public void orderOrFail(int mode) {
        FailureHandler.DefaultImpls.fail(this, mode, null, false, 6);
    }

    /** Ends the transaction (END_APPLICATION). */
    @Override
    public void fail() {
        FailureHandler.DefaultImpls.fail(this, 0, null, false, 7);
    }

    @Override
    public void reject() {
        fail();
    }

    /** Ends the transaction with TRY_AGAIN: the card is presented again, after the cardholder verified on the phone for CD_CVM. */
    @Override
    public void tryAgain(TryAgainOutcomeType type) {
        UiRequest.MessageIdentifier message = type == TryAgainOutcomeType.CD_CVM ? UiRequest.MessageIdentifier.SEE_PHONE
                : UiRequest.MessageIdentifier.PRESENT_CARD;
        report(OutcomeType.TRY_AGAIN, OutcomeParameters.Start.B, new UiRequest(message, null, null, null, null, null, null),
                new UiRequest(UiRequest.MessageIdentifier.PRESENT_CARD, UiRequest.Status.READY_TO_READ, null, null, null, null, null));
    }

    @Override
    public void reportOutcome(OutcomeType type, UiRequest.MessageIdentifier message) {
        report(type, OutcomeParameters.Start.NA, new UiRequest(message, null, null, null, null, null, null), null);
    }

    /** Mode PRIMARY ends this chain as done; any other ends the transaction with the outcome it calls for. */
    @Override
    public void finish(int mode, String message, boolean clearPrevious) {
        if (mode == ModeType.PRIMARY) complete();
        else fail(mode, null, clearPrevious);
    }

    // Terminal action analysis: the kernel's decision, recorded as the selection.

    @Override
    public void decline() {
        proceed();
    }

    @Override
    public void choose() {
        decide(OutcomeType.DECLINED);
    }

    @Override
    public void deploy() {
        decide(OutcomeType.ONLINE_REQUEST);
    }

    @Override
    public void retry() {
        decide(OutcomeType.TRY_ANOTHER_INTERFACE);
    }

    private void decide(OutcomeType selection) {
        getProcessingData().selection = selection;
        complete();
    }

    private void report(OutcomeType type, OutcomeParameters.Start start, UiRequest onOutcome, UiRequest onRestart) {
        report(type, new OutcomeParameters(start, null, null, onOutcome, onRestart, null, null, null, null, null, 0L, null));
    }

    /** Reports the outcome to this execution's listener. */
    public void report(OutcomeType type, OutcomeParameters parameters) {
        listener.onOutcome(new TransactionOutcome(type, parameters));
    }

    /** The CA public key the terminal holds for this RID and index, from the callbacks; null when there is none. */
    public TerminalCAPublicKey buildCaPublicKey(String rid, String index) {
        return listener.getCaPublicKey(rid, index);
    }

    /** The kernel's settings: the identifier of the kernel the selected candidate runs on. */
    @Override
    public com.s.ec.KernelSettings settings() {
        com.talrolio.mpos.sdk.cardreader.entrypoint.model.Candidate selected = getProcessingData().candidateList.current;
        return new com.s.ec.KernelSettings(selected == null ? null : selected.getKernelId());
    }

    @Override
    public com.payment.events.EventStore billing() {
        return getEvents();
    }

    // The card.

    @Override
    public com.lorlatec.command.CommandFactory commandFactory() {
        return new com.lorlatec.command.CommandFactory();
    }

    @Override
    public com.lorlatec.command.CommandFactory commands() {
        return commandFactory();
    }

    @Override
    public com.sdk.transaction.CommandExecutor commandExecutor() {
        return new com.sdk.transaction.CommandExecutor(reader());
    }

    @Override
    public com.lorlatec.record.RecordStore recordStore() {
        return getProcessingData().recordStore;
    }

    /** Sends the command block makes, as a job of the dispatcher; then onSuccess for a 9000 answer, onFailure for any other. */
    @Override
    public void execute(Function0<com.lorlatec.command.Command> block, Function0<Unit> onSuccess, Function0<Unit> onFailure) {
        boolean[] succeeded = new boolean[1];
        perform(() -> {
            com.talrolio.mpos.sdk.card.apdu.base.ApduResponse<byte[], ?> answer = reader().execute(block.invoke());
            succeeded[0] = answer != null && com.galvevik.apdu.StatusWord.SUCCESS.matches(answer.getContent());
            return Unit.INSTANCE;
        }, () -> succeeded[0] ? onSuccess.invoke() : onFailure.invoke());
    }

    /** Runs task as a job of the dispatcher, then onSuccess, or onError when it fails. */
    @Override
    public void runAsync(Function0<Unit> task, Function0<Unit> onSuccess, Function0<Unit> onError) {
        dispatcher.<Unit>getJob(0).execute(task, result -> onSuccess.invoke(), error -> onError.invoke());
    }

    @Override
    public Task<Unit> scheduleDelayed(long delayMillis, Function0<Unit> action) {
        return parent(delayMillis, action);
    }

    @Override
    public void complete(Throwable error, boolean success) {
        complete();
    }

    @Override
    public KernelCallbacks getCallbacks() {
        return KernelCallbacks.of(context.getCallbacks());
    }

    // The transaction this execution runs on.

    @Override
    public ProcessingData getProcessingData() {
        return context.getProcessingData();
    }

    @Override
    public TransactionData getTransactionData() {
        return context.getTransactionData();
    }

    @Override
    public ReaderConfiguration getConfig() {
        return context.getConfig();
    }

    @Override
    public EventStore getReaderEvents() {
        return context.getEvents();
    }

    @Override
    public boolean isCancelled() {
        return context.isCancelled();
    }

    @Override
    public void cancel() {
        context.cancel();
    }

    @Override
    public void release() {
        context.release();
    }

    @Override
    public void begin() {
        context.begin();
    }

    /** Ends this chain early, as complete does: the chain that launched it goes on. */
    @Override
    public void abort() {
        complete();
    }

    @Override
    public void process(DataPath<TransactionContext> path, TransactionCallbacks callbacks) {
        context.process(path, callbacks);
    }

    @Override
    public void start(DataPath<TransactionContext> path) {
        context.start(path);
    }

    @Override
    public boolean shouldHandleExperience() {
        return context.shouldHandleExperience();
    }

    @Override
    public void finishExperience() {
        context.finishExperience();
    }

    @Override
    public com.payment.config.ConfigHolder getConfigHolder() {
        return context.getConfigHolder();
    }

    @Override
    public com.payment.reader.CardReader getReader() {
        return context.getReader();
    }

    @Override
    public EventStore getEvents() {
        return context.getEvents();
    }

    @Override
    public long getReaderTime() {
        return context.getReaderTime();
    }

    @Override
    public long getExecutionTime() {
        return context.getExecutionTime();
    }

    @Override
    public void clear() {
        context.clear();
    }

    @Override
    public void setListener(StoreListener storeListener) {
        context.setListener(storeListener);
    }

    @Override
    public TlvList getTlvs() {
        return context.getTlvs();
    }

    @Override
    public boolean isReady() {
        return context.isReady();
    }

    @Override
    public boolean isReadyFor(EventType eventType) {
        return context.isReadyFor(eventType);
    }

    @Override
    public int getCount() {
        return context.getCount();
    }

    @Override
    public Tlv getTlv() {
        return context.getTlv();
    }

    @Override
    public void putTlvs(TlvList tlvs) {
        context.putTlvs(tlvs);
    }
}
