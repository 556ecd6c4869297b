/*
 * Handles a card transaction in three stages that share one terminal: the combined CVM checks, a
 * purchase cache lookup, then either sending a message built from the cache or running the
 * fallback. A failed CVM result stops the transaction and reports the card's stored outcome to the
 * listener. A cached purchase is turned into a message by the builder registered for the card
 * application's route and sent, and the listener gets onFinished. With no cache, the fallback runs
 * and the card's outcome is reported instead.
 */
package com.s.card;

import com.s.gi.AllPassAssessment;
import com.s.gi.Assessment;
import com.s.gi.AssessmentList;
import com.s.builder.ProcessMessageBuilders;
import com.s.cardbuilder.CardMessageBuilder;
import com.s.handler.TransactionHandler;
import com.s.listener.TransactionResultListener;
import com.s.logging.Logger;
import com.s.message.ProcessMessage;
import com.s.model.CardData;
import com.s.route.Route;
import com.s.ge.CvmOutcomeApplier;
import com.s.rule.FallbackAssessment;
import com.s.rule.FinalCvmCheck;
import com.s.rule.PurchaseCacheLookup;
import com.s.rule.SecondaryCvmCheck;
import com.gardatia.tags.PurchaseCache;
import com.s.terminal.Card;
import com.s.messaging.Terminal;

import java.util.Optional;

/**
 * Implement {@link TransactionHandler} for cards.<br>
 */
public final class CardTransactionHandler implements TransactionHandler {

    private Logger logger = Logger.create("ContactlessReaderSdk::core", getClass().getSimpleName(), "3.0.6");
    private Terminal terminal;
    /**
     * All checks that must pass before the card data is processed.
     */
    private AssessmentList<Boolean> cvmAssessment;
    /**
     * Looks up the cached purchase data used to build the message.
     */
    private Assessment<Optional<PurchaseCache>> cacheAssessment;
    /**
     * Runs when no cached purchase data is available.
     */
    private Assessment<Boolean> fallbackAssessment;

    /**
     * Construct {@link CardTransactionHandler}.
     *
     * @param terminal The instance of terminal.
     */
    public CardTransactionHandler(Terminal terminal) {
        this.terminal = terminal;
        this.cvmAssessment = new AllPassAssessment();
        // All three checks share this terminal, so they read and write the same tag data; the
        // chained add calls put them into the list in this order.
        this.cvmAssessment.add(new CvmOutcomeApplier(terminal)).add(new SecondaryCvmCheck(terminal)).add(new FinalCvmCheck(terminal));
        this.cacheAssessment = new PurchaseCacheLookup(terminal);
        this.fallbackAssessment = new FallbackAssessment(terminal);
    }

    @Override
    public final void handle(ProcessMessage pollingListener, Card card, TransactionResultListener onTransactionResultListener) {
        // The card must be a CardData; any other Card type throws ClassCastException before any
        // check runs.
        CardData cardData = (CardData) card;

        boolean selected = cvmAssessment.performAssessment();
        // A false combined result ends the transaction here, so no cache lookup, message or
        // onFinished follows.
        if (!selected) {
            onTransactionResultListener.onResult(cardData.outcome.getValue());
            return;
        }
        Optional<PurchaseCache> cache = cacheAssessment.performAssessment();
        if (cache.isPresent()) {
            PurchaseCache purchaseCache = cache.get();
            Route procedure = cardData.application.getRoute();
            // Builders are keyed by the application's route; a route with no registered builder
            // throws SecurityException, so nothing is sent and the listener is never notified.
            if (ProcessMessageBuilders.BUILDERS.containsKey(procedure)) {
                CardMessageBuilder builder = (CardMessageBuilder) ProcessMessageBuilders.BUILDERS.get(procedure);
                ProcessMessage sdkResponse = builder.createFromCache(cardData.application.getPayload(), purchaseCache, false);
                // The message is sent before onFinished, so the listener only hears of completion
                // once the terminal has the message.
                terminal.send(sdkResponse);
                onTransactionResultListener.onFinished();
            } else {
                String message = "Security Incident" +
                        " : " +
                        "Failed to build ProcessMessageBuilder.";
                throw new SecurityException(message);
            }
        } else {
            // The fallback's Boolean result is discarded; on this path the listener always
            // receives the card's outcome value.
            fallbackAssessment.performAssessment();
            onTransactionResultListener.onResult(cardData.outcome.getValue());
        }
    }

}
