/*
 * Builds and sends the transaction outcome together with the UI request the reader should show.
 * handle first checks whether the card asked for a status interaction; if so, it sends a UI
 * request carrying a looked-up message and then a non-final outcome that ends the application with
 * start option B and a ready-to-read display for the restart. Otherwise it derives the outcome and
 * display from the cryptogram type, the transaction type and a CDA check, fills the shared
 * OutcomeBuilder, and sends a final outcome. The inner Decision collects the chosen values before
 * they are copied into the builder, and dispatch sends the message and then clears the session's
 * pending data.
 */
package com.s.handlers;

import com.s.bytes.ByteValue;
import com.s.callbacks.Callback;
import com.s.data.DataStores;
import com.s.data.OutcomeAssembler;
import com.s.data.OutcomeBuilder;
import com.s.data.TagStore;
import com.s.engine.State;
import com.s.engine.TransactionTerminal;
import com.s.factories.MessageFactories;
import com.s.flow.StepHandler;
import com.s.logging.SdkLogger;
import com.s.messages.Message;
import com.s.outcome.OutcomeMessageFactory;
import com.s.routing.RouteKey;
import com.s.session.SessionState;
import com.gardatia.tags.CryptogramCheck;
import com.gardatia.tags.CryptogramRequest;
import com.s.tags.DisplayMessageTable;
import com.s.tags.InteractionInfo;
import com.gardatia.tags.PurchaseCache;
import com.gardatia.tags.SecureChannel;
import com.s.tags.TagFactory;
import com.gardatia.tags.TransactionTypeCheck;
import com.s.tags.UiRequestData;
import com.s.types.CvmType;
import com.s.hn.DisplayMessage;
import com.s.hn.OutcomeStatus;
import com.s.types.ReaderStatus;
import com.s.types.StartOption;
import com.s.ui.UiRequestMessageFactory;

import java.util.Objects;

public final class OutcomeHandler implements StepHandler {

    private final SdkLogger sdk = SdkLogger.create("ContactlessReaderSdk::core",
                                                   getClass().getSimpleName(),
                                                   "3.0.6");

    /**
     * The terminal
     */
    private final TransactionTerminal terminal;

    /**
     * The secure store
     */
    private final TagStore secureStore;

    /**
     * The card store
     */
    private final TagStore cardStore;

    /**
     * The tag store
     */
    private final TagStore tagStore;

    /**
     * The response builder
     */
    private final OutcomeBuilder responder;

    /**
     * Constructor
     *
     * @param terminal The terminal
     */
    public OutcomeHandler(final TransactionTerminal terminal) {
        this.terminal = terminal;
        // Here the writer store is cardStore, the reverse of CardDataCheckHandler's naming, so
        // both handlers read the cryptogram request from the writer store under the same id.
        this.secureStore = ((DataStores) this.terminal.getStores()).getConfigStore();
        this.cardStore = ((DataStores) this.terminal.getStores()).getWriterStore();
        this.tagStore = ((DataStores) this.terminal.getStores()).getTransactionStore();
        // The responder is the shared builder in DataStores; handle resets its outcome and UI
        // request before filling them.
        this.responder = ((DataStores) this.terminal.getStores()).outcomeBuilder;
    }

    /**
     * {@inheritDoc}
     *
     */
    @Override
    public final void handle(final Message request,
                             final State state,
                             final Callback callback) {
        final SessionState context = (SessionState) state;

        final InteractionInfo cdata3 = (InteractionInfo) this.cardStore.findCard(57163);
        // The status branch runs only when the interaction info exists and requests a status; it
        // either returns or throws, so the cryptogram-based logic below never runs after it.
        if (Objects.nonNull(cdata3) && cdata3.isStatusRequested()) {
            final Decision decision = new Decision(OutcomeStatus.END_APPLICATION, StartOption.B);
            final byte[] data = ((InteractionInfo) this.cardStore.findCard(57163)).getValue().toByteArray();
            // The config-store table maps the interaction bytes to a display message. When no
            // message is found, Decision keeps a null hold time, message and status, and those
            // nulls are copied into the UI request below.
            final DisplayMessage msg = ((DisplayMessageTable) this.secureStore.findCard(14647601)).lookupStatus(data);
            if (null != msg) {
                decision.customise(this.tagStore.findCard(14647597)
                                                .getValue(),
                                   msg,
                                   ReaderStatus.NOT_READY);
            }

            // Send the looked-up message as a UI request, then restart with a ready-to-read UI request
            final UiRequestData uiRequest = (UiRequestData) TagFactory.create(14647574);
            // Only the language preference comes from the builder's UI request; hold time, message
            // and reader status come from the decision.
            uiRequest.setHoldTime(decision.message);
            uiRequest.setMessage(decision.display);
            uiRequest.setStatus(decision.state);
            uiRequest.setLanguagePreference(this.responder.uiRequest.getLanguagePreference());

            final RouteKey id = context.endpoints.getUiRequestKey();
            // With no UI request factory registered, nothing is sent and a SecurityException is
            // thrown before any outcome is built.
            if (MessageFactories.registry.containsKey(id)) {
                final Message uiMessage = ((UiRequestMessageFactory) MessageFactories.registry.get(id))
                                                  .create(context.endpoints.getSender(),
                                                          context.transaction.getId(),
                                                          uiRequest);
                this.terminal.send(uiMessage);

                // The restart display uses a fixed hold time built from 3 and always
                // READY_TO_READ, while the UI request just sent carried the decision's own hold
                // time and status.
                final ByteValue restartHoldTime = ByteValue.valueOf(3);
                // Both resets come before the setters, so the values assembled are the ones set
                // here on freshly reset state.
                this.responder.resetOutcome();
                this.responder.resetUiRequest();
                this.responder.outcomeParams.setStatus(decision.outcome);
                this.responder.outcomeParams.setStart(decision.kernelMode);
                this.responder.outcomeParams.setUiRequestOnRestartPresent(true);
                this.responder.uiRequest.setHoldTime(restartHoldTime);
                this.responder.uiRequest.setMessage(decision.display);
                this.responder.uiRequest.setStatus(ReaderStatus.READY_TO_READ);
                final OutcomeAssembler builder = this.responder.assembler;
                // The assembler receives the builder's outcome parameters directly; the data
                // record, UI request and discretionary data are then chained in before assemble.
                builder.outcomeParams = this.responder.outcomeParams;
                this.dispatch(builder.dataRecord(this.responder.dataRecord)
                                     .uiRequest(this.responder.uiRequest)
                                     .discretionaryData(this.responder.discretionaryData)
                                     .assemble(),
                              context,
                              callback,
                              false);
                return;
            }
            throw new SecurityException("Security Incident : Failed to build ProcessMessageBuilder.");
        }

        // TC is tested before ARQC, so it wins if both report true. Example: neither TC nor ARQC,
        // a refund, and a failed card check gives DECLINED; the same refund with no card check and
        // bit 6 set gives TRY_ANOTHER_INTERFACE; a type with none of the four restricted flags
        // gives END_APPLICATION.
        final CryptogramRequest cryptogramRequest = (CryptogramRequest) this.cardStore.findCard(40743);
        OutcomeStatus outcome;
        if (cryptogramRequest.isTc())
            outcome = OutcomeStatus.APPROVED;
        else if (cryptogramRequest.isArqc())
            outcome = OutcomeStatus.ONLINE_REQUEST;
        else outcome = hasRestrictedType() ? isDeclined()
                                             ? OutcomeStatus.DECLINED
                                             : OutcomeStatus.TRY_ANOTHER_INTERFACE
                                           : OutcomeStatus.END_APPLICATION;
        final Decision decision = new Decision(outcome, StartOption.NA);

        // The display choice repeats the outcome's order of tests, so APPROVED pairs with APPROVED
        // or APPROVED_SIGN, ONLINE_REQUEST with AUTHORISING_WAIT, DECLINED with DECLINED,
        // TRY_ANOTHER_INTERFACE with INSERT_CARD, and END_APPLICATION with CLEAR_DISPLAY.
        final CryptogramRequest cryptogramRequest2 = (CryptogramRequest) this.cardStore.findCard(40743);
        if (cryptogramRequest2.isTc()) {
            // The CVM is read before resetOutcome below, so it reflects what earlier steps stored
            // in the builder.
            final DisplayMessage msg = responder.outcomeParams.getCvm() == CvmType.OBTAIN_SIGNATURE
                                       ? DisplayMessage.APPROVED_SIGN
                                       : DisplayMessage.APPROVED;
            decision.customise(this.tagStore.findCard(14647597).getValue(), msg, ReaderStatus.NOT_READY);
        }
        else if (cryptogramRequest2.isArqc()) {
            // The online-request and end-application displays use the fixed hex value 000000 as
            // the hold time; the approved, declined and insert-card displays use the hold time
            // from the transaction store.
            final ByteValue msg = ByteValue.fromHex("000000");
            decision.customise(msg, DisplayMessage.AUTHORISING_WAIT, ReaderStatus.NOT_READY);
        }
        else if (hasRestrictedType()) {
            final DisplayMessage msg = isDeclined() ? DisplayMessage.DECLINED : DisplayMessage.INSERT_CARD;
            decision.customise(this.tagStore.findCard(14647597).getValue(),
                               msg,
                               ReaderStatus.NOT_READY);
        }
        else decision.customise(ByteValue.fromHex("000000"),
                                DisplayMessage.CLEAR_DISPLAY,
                                ReaderStatus.NOT_READY);

        this.responder.resetOutcome();
        this.responder.resetUiRequest();
        this.responder.outcomeParams.setStatus(decision.outcome);
        this.responder.outcomeParams.setStart(decision.kernelMode);
        // This path flags a UI request on the outcome with start option NA, while the status
        // branch flags one on restart with start option B.
        this.responder.outcomeParams.setUiRequestOnOutcomePresent(true);
        this.responder.uiRequest.setHoldTime(decision.message);
        this.responder.uiRequest.setMessage(decision.display);
        this.responder.uiRequest.setStatus(decision.state);
        final OutcomeAssembler builder = this.responder.assembler;
        builder.outcomeParams = this.responder.outcomeParams;
        this.dispatch(builder.dataRecord(this.responder.dataRecord)
                             .uiRequest(this.responder.uiRequest)
                             .discretionaryData(this.responder.discretionaryData)
                             .assemble(),
                      context,
                      callback,
                      true);
    }

    /**
     * Whether the transaction type is restricted
     *
     */
    private boolean hasRestrictedType() {
        // The transaction-type check is dereferenced directly, so it must be present in the
        // transaction store; any one of the four flags makes the type restricted.
        final TransactionTypeCheck txnType = (TransactionTypeCheck) tagStore.findCard(156);
        return txnType.isCash() || txnType.isCashback() || txnType.isRefund()
               || txnType.isCashDisbursement();
    }

    /**
     * Checks the card flag and the terminal configuration flag.
     *
     * @return true if the card flag is set or the terminal flag is not set.
     */
    private boolean isDeclined() {
        final CryptogramCheck clDeviceCdaConf = (CryptogramCheck) cardStore.findCard(40814);
        final SecureChannel tmDeviceCdaConf = (SecureChannel) secureStore.findCard(40755);

        // Because && binds tighter than ||, the result is true when the card check exists and
        // reports a failure, or when bit 6 of word 0 is clear whatever the card check says.
        // Example: no card check with the bit set gives false; no card check with the bit clear
        // gives true.
        if (Objects.nonNull(clDeviceCdaConf) && clDeviceCdaConf.isFailed() || !tmDeviceCdaConf.isBit6InWord0()) {
            tmDeviceCdaConf.isBit6InWord0();

            if (Objects.nonNull(clDeviceCdaConf)) clDeviceCdaConf.isFailed();
            return true;
        }
        return false;
    }

    /**
     * Sends the outcome message and resets the pending session data.
     *
     * @param data The outcome data
     * @param context The context
     * @param handler The callback
     * @param finalOutcome Passed on to the outcome message factory
     */
    private void dispatch(final PurchaseCache data,
                          final SessionState context,
                          final Callback handler,
                          final boolean finalOutcome) {
        // The callback runs after the send but before the session is cleared, so it still sees the
        // pending message, state, data and records. With no factory registered under the outcome
        // key, a SecurityException is thrown, nothing is sent and the session is left untouched.
        final RouteKey id = context.endpoints.getOutcomeKey();
        if (MessageFactories.registry.containsKey(id)) {
            final Message msg = ((OutcomeMessageFactory) MessageFactories.registry.get(id))
                                        .create(context.endpoints.getSender(),
                                                data,
                                                finalOutcome);
            this.terminal.send(msg);
            handler.onComplete();

            context.pendingMessage = null;
            context.pendingState = null;
            context.pendingData = null;
            context.enabled = false;
            context.records.clear();
        } else throw new SecurityException("Security Incident : Failed to build ProcessMessageBuilder.");
    }

    /**
     * outcome and kernelMode are fixed at construction; hold time, display and reader status stay
     * null until customise sets all three together.
     */
    final class Decision
    {
        final OutcomeStatus outcome;

        final StartOption kernelMode;

        ReaderStatus state;

        DisplayMessage display;

        /**
         * Holds the value later passed to setHoldTime, not display text.
         */
        ByteValue message;

        Decision(final OutcomeStatus outcome,
                 final StartOption kernelMode) {
            super();
            this.outcome = outcome;
            this.kernelMode = kernelMode;
        }

        void customise(final ByteValue message,
                       final DisplayMessage display,
                       final ReaderStatus state) {
            this.message = message;
            this.display = display;
            this.state = state;
        }
    }
}
