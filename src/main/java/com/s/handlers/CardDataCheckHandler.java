/*
 * Checks the card data gathered so far and either ends the transaction with an error outcome or
 * passes control to an OutcomeHandler. The constructor caches three tag stores and the shared
 * OutcomeBuilder from the terminal's DataStores. handle reads the application cryptogram object,
 * the cryptogram request, the card data flags, a status flag and a hold time, then takes the first
 * case that matches: cryptogram missing, CDA failed together with a data error, data error without
 * a CDA request, or success. On success it may refresh the stored track data before delegating.
 * Error outcomes leave through dispatch, which sends one non-final outcome message and then
 * completes the callback.
 */
package com.s.handlers;

import com.s.bytes.ByteUtils;
import com.s.bytes.ByteValue;
import com.s.callbacks.Callback;
import com.s.data.DataStores;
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
import com.s.tags.ApplicationCryptogram;
import com.s.tags.CardDataFlags;
import com.gardatia.tags.CryptogramRequest;
import com.s.tags.DataObject;
import com.s.tags.PublicKeyIndex;
import com.gardatia.tags.PurchaseCache;
import com.gardatia.tags.ReadRecordCommand;
import com.gardatia.tags.RestoreRequest;
import com.s.tags.RevocationInfo;
import com.gardatia.tags.StatusChannel;
import com.s.tags.TrackData;
import com.s.types.ErrorIndication;

public final class CardDataCheckHandler implements StepHandler {

    private SdkLogger sdk = SdkLogger.create("ContactlessReaderSdk::core",
                                             getClass().getSimpleName(),
                                             "3.0.6");

    /**
     * The terminal
     */
    private TransactionTerminal terminal;

    /**
     * The card store
     */
    private TagStore cardStore;

    /**
     * The tag store
     */
    private TagStore tagStore;

    /**
     * Secure store
     */
    private TagStore secureStore;

    /**
     * Outcome builder
     */
    private OutcomeBuilder txnHandler;

    /**
     * Handler that continues with the outcome processing
     */
    private OutcomeHandler cdCryptogramAvailableHandler;

    /**
     * Constructor
     *
     * @param terminal The terminal
     * @param cdCryptogramAvailableHandler The cdCryptogramAvailableHandler
     */
    public CardDataCheckHandler(final TransactionTerminal terminal,
                                final OutcomeHandler cdCryptogramAvailableHandler) {
        this.terminal = terminal;
        // cardStore is bound to the config store, tagStore to the writer store and secureStore to
        // the transaction store; every lookup in handle depends on this mapping.
        this.cardStore = ((DataStores) this.terminal.getStores()).getConfigStore();
        this.tagStore = ((DataStores) this.terminal.getStores()).getWriterStore();
        this.secureStore = ((DataStores) this.terminal.getStores()).getTransactionStore();
        // The builder is the one held by DataStores, so UI request changes made here are seen by
        // any other handler built on the same terminal, including the delegated OutcomeHandler.
        this.txnHandler = ((DataStores) this.terminal.getStores()).outcomeBuilder;
        this.cdCryptogramAvailableHandler = cdCryptogramAvailableHandler;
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
        final ApplicationCryptogram aid = (ApplicationCryptogram) tagStore.findCard(40742);
        final CryptogramRequest cdata2 = (CryptogramRequest) tagStore.findCard(40743);
        final CardDataFlags cdata1 = (CardDataFlags) cardStore.findCard(14647572);
        final StatusChannel cstatus = (StatusChannel) cardStore.findCard(149);
        // The hold time is read before any branch so that every error path can reuse it; the
        // lookup is dereferenced at once, so that entry must be present in the transaction store
        // whenever handle runs.
        final ByteValue uiReq = this.secureStore.findCard(14647597)
                                                .getValue();

        // A missing cryptogram object ends the transaction at once with CARD_DATA_MISSING; the UI
        // request is reset first and only then given the stored hold time, so the reset cannot
        // discard it.
        if (null == aid) {
            this.txnHandler.resetUiRequest();
            this.txnHandler.uiRequest.setHoldTime(uiReq);
            this.dispatch(this.txnHandler.buildError(ErrorIndication.CARD_DATA_MISSING),
                          context,
                          callback);
            return;
        }

        // With CDA requested, only a CDA failure combined with a data error stops the transaction;
        // either flag alone still reaches the outcome handler, and the later data-error check and
        // track-data refresh are skipped.
        if (cdata2.isCdaRequested()) {
            if (cdata1.isCdaFailed() && cdata1.isDataError()) {
                this.txnHandler.resetUiRequest();
                this.txnHandler.uiRequest.setHoldTime(uiReq);
                this.dispatch(this.txnHandler.buildError(ErrorIndication.CARD_DATA_ERROR),
                              context,
                              callback);
                return;
            }
            this.cdCryptogramAvailableHandler.handle(request, context, callback);
            return;
        }

        // Without a CDA request, a data error on its own is enough to end with CARD_DATA_ERROR.
        if (cdata1.isDataError()) {
            this.txnHandler.resetUiRequest();
            this.txnHandler.uiRequest.setHoldTime(uiReq);
            this.dispatch(this.txnHandler.buildError(ErrorIndication.CARD_DATA_ERROR),
                          context,
                          callback);
            return;
        }

        // Track data is refreshed only when the status flag is set and a track data object exists;
        // otherwise control falls through unchanged.
        if (cstatus.isSet()) {
            final TrackData cdata = (TrackData) this.tagStore.findCard(87);
            if (null != cdata) {
                final DataObject dt = (PublicKeyIndex) this.tagStore.findCard(143);
                // A missing key-index object gives a null language value, which is passed on to
                // update rather than stopping the refresh.
                final ByteValue lang = null != dt
                                       ? dt.getValue()
                                       : null;
                final DataObject bt = (RestoreRequest) this.cardStore.findCard(14648071);
                // The revocation info value must hold at least four bytes: byte 1 alone becomes
                // print and bytes 2 and 3 together become threshold, both through ByteUtils.toInt.
                final byte[] rd = ((RevocationInfo) this.tagStore.findCard(14648066)).getValue().toByteArray();
                final int threshold = ByteUtils.toInt(new byte[]{rd[2],
                                                                 rd[3]}),
                          print = ByteUtils.toInt(new byte[]{rd[1]});
                final long channel = ByteUtils.toLong(((ReadRecordCommand) this.cardStore.findCard(14648070)).getValue()
                                                                                                             .toByteArray());
                // Tenths of the value, capped at 999
                final int ttl = channel / 10L > 999L ? 999 : (int) Math.floor(channel / 10d);
                // Worked ttl values: a channel of 4567 gives floor(456.7) = 456; 12345 gives 1234,
                // above the cap, so 999; 9999 gives 999 by either route, because the integer test
                // and the floor agree.
                cdata.update(lang, bt.getValue(), threshold, print, ttl);
            }
        }

        // Reached on the success path with no CDA request, whether or not the track data was
        // refreshed.
        this.cdCryptogramAvailableHandler.handle(request, context, callback);
    }

    /**
     * Dispatch message
     *
     * @param msg The outcome data
     * @param context The context
     * @param callback The callback
     */
    private void dispatch(final PurchaseCache msg,
                          final SessionState context,
                          final Callback callback) {
        // The outcome is always sent as non-final, and the callback completes only after the send.
        // With no factory registered under the outcome key, a SecurityException is thrown, nothing
        // is sent and the callback is not called. Unlike OutcomeHandler's dispatch, the session's
        // pending data is left in place.
        final RouteKey id = context.endpoints.getOutcomeKey();

        if (MessageFactories.registry.containsKey(id)) {
            final Message m = ((OutcomeMessageFactory) MessageFactories.registry.get(id))
                                      .create(context.endpoints.getSender(),
                                              msg,
                                              false);
            this.terminal.send(m);
            callback.onComplete();
        } else throw new SecurityException("Security Incident : Failed to build ProcessMessageBuilder.");
    }
}
