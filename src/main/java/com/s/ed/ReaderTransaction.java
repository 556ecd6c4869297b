/*
 * Transaction context for a card reader session. It holds configuration, transaction and
 * processing data, callbacks, the reader, an event store, a job dispatcher and two timing sources.
 * The EventStore getters, putTlvs and setListener go to the events store, while clear empties the
 * processing data. process builds an Execution over a DataPath from fresh SequenceIds, this
 * context, the dispatcher and a CallbackAdapter that binds this context to the given callbacks,
 * then runs it. cancel and release both shut the dispatcher down; cancel also clears the
 * processing data and reports END_APPLICATION, on its first call only.
 */
package com.s.ed;

import com.talrolio.mpos.sdk.cardreader.config.ReaderConfiguration;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.talrolio.mpos.sdk.transaction.TransactionData;
import com.talrolio.mpos.sdk.transaction.outcome.OutcomeType;
import com.talrolio.mpos.sdk.transaction.outcome.TransactionOutcome;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;

public final class ReaderTransaction implements com.s.ec.TransactionContext {
    private final ReaderConfiguration config;
    private final TransactionData data;
    private final com.payment.config.ConfigHolder connection;
    private final ProcessingData processingData;
    private final com.s.ec.TransactionCallbacks callbacks;
    /**
     * Set only by cancel and never reset, so every cancel after the first returns at once.
     */
    private boolean cancelled;
    private final com.payment.reader.CardReader reader;
    private final com.payment.events.EventStore events;
    private final com.s.jobs.JobProvider dispatcher;
    /**
     * Subtracted in getExecutionTime and handed to each CallbackAdapter that process builds.
     */
    private final com.payment.timing.Clock clock;
    /**
     * Created in the constructor rather than passed in. begin, abort and finish start, stop and
     * reset it, and getExecutionTime subtracts its elapsed time.
     */
    private final com.payment.timing.Stopwatch timer;

    @Override
    public final ReaderConfiguration getConfig() {
        return this.config;
    }

    @Override
    public final TransactionData getTransactionData() {
        return this.data;
    }

    @Override
    public final com.payment.config.ConfigHolder getConfigHolder() {
        return this.connection;
    }

    @Override
    public final ProcessingData getProcessingData() {
        return this.processingData;
    }

    @Override
    public final com.s.ec.TransactionCallbacks getCallbacks() {
        return this.callbacks;
    }

    @Override
    public final boolean isCancelled() {
        return this.cancelled;
    }

    @Override
    public final com.payment.reader.CardReader getReader() {
        return this.reader;
    }

    @Override
    public final com.payment.events.EventStore getEvents() {
        return this.events;
    }

    /**
     * Takes every collaborator, the clock included; cancelled starts false and the stopwatch is
     * built here.
     */
    private ReaderTransaction(
            final ReaderConfiguration config,
            final TransactionData data,
            final com.payment.config.ConfigHolder connection,
            final ProcessingData processingData,
            final com.s.ec.TransactionCallbacks callbacks,
            final com.payment.reader.CardReader reader,
            final com.payment.events.EventStore events,
            final com.s.jobs.JobProvider dispatcher,
            final com.payment.timing.Clock clock
    ) {
        this.config = config;
        this.data = data;
        this.connection = connection;
        this.processingData = processingData;
        this.callbacks = callbacks;
        this.cancelled = false;
        this.reader = reader;
        this.events = events;
        this.dispatcher = dispatcher;
        this.clock = clock;
        this.timer = new com.payment.timing.Stopwatch();
    }

    public ReaderTransaction(
            final ReaderConfiguration config,
            final TransactionData data,
            final com.payment.config.ConfigHolder connection,
            final ProcessingData processingData,
            final com.s.ec.TransactionCallbacks callbacks,
            final com.payment.reader.CardReader reader,
            final com.payment.events.EventStore events,
            final com.s.jobs.JobProvider dispatcher
    ) {
        // A fresh Stopwatch serves as the clock, so the clock and the timer are two separate
        // stopwatches.
        this(config, data, connection, processingData, callbacks, reader, events, dispatcher, new com.payment.timing.Stopwatch());
    }

    @Override
    public final long getReaderTime() {
        // The connection's own execution time is taken off this transaction's: 500 minus 120 gives
        // 380.
        return this.getExecutionTime() - this.connection.getConnection().getExecutionTime();
    }

    @Override
    public final long getExecutionTime() {
        // Connection time less the clock's and the timer's elapsed time: 1000 - 200 - 300 gives
        // 500.
        return this.connection.getConnection().getConnectionTime() - this.clock.getElapsed() - this.timer.getElapsed();
    }

    @Override
    public final void begin() {
        this.timer.start();
    }

    @Override
    public final void abort() {
        // Only stops the timer; abort does not cancel, clear data or report an outcome.
        this.timer.stop();
    }

    @Override
    public final void finish() {
        // Resets the timer, so the timer's share of getExecutionTime starts again from its reset
        // value.
        this.timer.reset();
    }

    @Override
    public final void clear() {
        // clear comes in through EventStore, yet it empties the processing data and leaves the
        // events store alone; finishExperience is what clears the events.
        this.processingData.clear();
    }

    @Override
    public final void cancel() {
        if (this.cancelled) return;
        this.cancelled = true;
        // The dispatcher is shut down before the data is cleared and the outcome is reported.
        this.dispatcher.shutdown();
        this.clear();
        // Goes to the callbacks given at construction, never to callbacks passed to process; null,
        // 2 and null are passed to the SDK's TransactionOutcome constructor as they stand.
        this.callbacks.emitOutcome(this, new TransactionOutcome(OutcomeType.END_APPLICATION, null, 2, null));
    }

    @Override
    public final void process(
            final com.s.ed.DataPath<com.s.ec.TransactionContext> resolvingPathWithNeededData,
            final com.s.ec.TransactionCallbacks callbacks
    ) {
        // Each call builds a new Execution with a new SequenceIds resolver. The callbacks argument
        // reaches the path only through a CallbackAdapter bound to this context and clock. execute
        // then runs the path.
        new Execution<>(
                new SequenceIds(),
                resolvingPathWithNeededData,
                this,
                this.dispatcher,
                new com.s.ec.CallbackAdapter(this, callbacks, this.clock)
        ).execute();
    }

    @Override
    public final void release() {
        // Shuts the dispatcher down but, unlike cancel, leaves cancelled false, keeps the data and
        // reports no outcome.
        this.dispatcher.shutdown();
    }

    @Override
    public final void start(final com.s.ed.DataPath<com.s.ec.TransactionContext> resolvingPathWithNeededData) {
        // Runs the path with the callbacks given at construction.
        this.process(resolvingPathWithNeededData, this.getCallbacks());
    }

    @Override
    public final boolean shouldHandleExperience() {
        // True only when business() holds, the experience flag equals Boolean.TRUE and the events
        // store is not ready yet.
        return this.getProcessingData().business() &&
                Boolean.TRUE == this.getProcessingData().experience &&
                !this.getEvents().isReady();
    }

    @Override
    public final void finishExperience() {
        // Clears the events store only while the experience flag is TRUE; otherwise nothing
        // happens.
        if (Boolean.TRUE == this.getProcessingData().experience) {
            this.getEvents().clear();
        }
    }

    @Override
    public final Tlv getTlv() {
        // Read from the events store, as are the other EventStore methods below.
        return this.events.getTlv();
    }

    @Override
    public final int getCount() {
        return this.events.getCount();
    }

    @Override
    public final com.gardatia.tlv.TlvList getTlvs() {
        return this.events.getTlvs();
    }

    @Override
    public final void putTlvs(final com.gardatia.tlv.TlvList tlvs) {
        this.events.putTlvs(tlvs);
    }

    @Override
    public final boolean isReady() {
        return this.events.isReady();
    }

    @Override
    public final boolean isReadyFor(final com.payment.events.EventType eventType) {
        return this.events.isReadyFor(eventType);
    }

    @Override
    public final void setListener(final com.payment.events.StoreListener listener) {
        this.events.setListener(listener);
    }

}
