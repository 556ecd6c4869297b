package com.gardatia.flow;

import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;

/**
 * An Execution as a ProcessStep sees it. Terminal action analysis decides with it: decline goes on
 * to the next check, and the others end the analysis with the kernel's decision recorded as the
 * processing data's selection.
 */
public interface ProcessContext {
    ProcessingData getProcessingData();

    /** Runs chain on the data resolver gives; this execution goes on when it completes. */
    void execute(com.s.ed.Resolver<?> resolver, ChainBuilder chain);

    Object analysisData();

    /** Takes the card's own decision (its cryptogram) and ends the analysis. */
    void complete();

    /** Declines the transaction offline (AAC) and ends the analysis. */
    void choose();

    /** The check does not apply: the next one runs. */
    void decline();

    /** Sends the transaction online (ARQC) and ends the analysis. */
    void deploy();

    /** Sends the cardholder to another interface and ends the analysis. */
    void retry();

    /** The reader's event store, where the reader session is prepared. */
    com.payment.events.EventStore billing();
}
