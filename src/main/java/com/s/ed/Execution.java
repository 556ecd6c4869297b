package com.s.ed;

import com.galvevik.chain.StepChain;
import com.galvevik.kernel.KernelCallbacks;
import com.galvevik.kernel.KernelContext;
import com.gardatia.chain.Runner;
import com.gardatia.tlv.TlvList;
import com.payment.dispatch.Dispatcher;
import com.payment.events.EventStore;
import com.payment.events.EventType;
import com.payment.events.StoreListener;
import com.payment.timing.Stopwatch;
import com.s.ec.CallbackAdapter;
import com.s.ec.OutcomeListener;
import com.s.ec.TransactionCallbacks;
import com.s.ec.TransactionContext;
import com.sdk.transceiver.SdkLayerDataTransceiver;
import com.talrolio.mpos.sdk.cardreader.config.ReaderConfiguration;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.talrolio.mpos.sdk.transaction.TransactionData;
import com.talrolio.mpos.sdk.transaction.outcome.OutcomeParameters;
import com.talrolio.mpos.sdk.transaction.outcome.OutcomeType;
import com.talrolio.mpos.sdk.transaction.outcome.TransactionOutcome;
import com.talrolio.mpos.sdk.transaction.outcome.UiRequest;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;

import java.util.concurrent.Future;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * One run of a chain of steps on a transaction: the steps get this execution, and each hands on
 * with proceed. Its data comes from its resolver, when first asked for. A chain run from a step
 * (launch) is a child: when it completes, the step's chain goes on. Outcomes and UI requests go to
 * its listener; everything else about the transaction comes from the transaction it runs on.
 * The context types of the different step families are this one class.
 */
public final class Execution<Data> implements KernelContext, StepContext, FailureHandler,
        com.s.pipeline.PipelineContext, com.engine.flow.FlowContext,
        com.sdk.flow.StepContext, com.sdk.flow.FlowContext, com.payment.step.StepContext<Data> {
    private final Resolver<Data> resolver;
    private final Runner<Object> chain;
    private final Execution<?> parent;
    private final TransactionContext context;
    private final Dispatcher dispatcher;
    private final OutcomeListener listener;
    private final Stopwatch clock;
    private Data data;
    private boolean resolved;
    private Future<?> scheduled;

    @SuppressWarnings("unchecked")
    public Execution(Resolver<Data> resolver, Runner<? extends Execution<Data>> chain, TransactionContext context,
                     Dispatcher dispatcher, OutcomeListener listener) {
        this(resolver, (Runner<Object>) (Runner<?>) chain, null, context, dispatcher, listener, new Stopwatch());
        clock.start();
    }

    private Execution(Resolver<Data> resolver, Runner<Object> chain, Execution<?> parent, TransactionContext context,
                      Dispatcher dispatcher, OutcomeListener listener, Stopwatch clock) {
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

    /** Ends this chain; the chain that launched it goes on. */
    public void complete() {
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
    public Object payload() {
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

    // Nested chains.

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

    /** Runs task on the dispatcher, then onResult; a task that fails makes the outcome TRY_AGAIN. */
    @Override
    public void perform(Function0<Unit> task, Function0<Unit> onResult) {
        dispatcher.submit(() -> {
            try {
                task.invoke();
            } catch (RuntimeException e) {
                if (!context.isCancelled()) {
                    report(OutcomeType.TRY_AGAIN, OutcomeParameters.Start.B, null,
                            new UiRequest(UiRequest.MessageIdentifier.PRESENT_CARD, UiRequest.Status.READY_TO_READ, null, null, null, null, null));
                }
                return;
            }
            if (onResult != null) onResult.invoke();
        });
    }

    @Override
    public Future<?> parent(long delayMillis, Function0<Unit> action) {
        scheduled = dispatcher.schedule(delayMillis, action::invoke);
        return scheduled;
    }

    @Override
    public void terminate() {
        if (scheduled != null) scheduled.cancel(false);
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
     * Ends the transaction: no candidate to select sends the cardholder to another interface,
     * anything else ends the application; message is shown with the outcome. clearPrevious asks
     * the message to replace what is shown, which the UI request leaves to the application.
     */
    @Override
    public void fail(int mode, UiRequest.MessageIdentifier message, boolean clearPrevious) {
        boolean noCandidate = mode == ModeType.SELECTION_FAILED || mode == ModeType.NO_CANDIDATES;
        report(noCandidate ? OutcomeType.TRY_ANOTHER_INTERFACE : OutcomeType.END_APPLICATION, OutcomeParameters.Start.NA,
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

    private void report(OutcomeType type, OutcomeParameters.Start start, UiRequest onOutcome, UiRequest onRestart) {
        listener.onOutcome(new TransactionOutcome(type,
                new OutcomeParameters(start, null, null, onOutcome, onRestart, null, null, null, null, null, 0L, null)));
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

    @Override
    public void abort() {
        context.abort();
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
