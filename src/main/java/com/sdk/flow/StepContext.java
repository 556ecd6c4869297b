package com.sdk.flow;

import com.sdk.transceiver.SdkLayerDataTransceiver;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** An Execution as a ProcessingStep sees it. */
public interface StepContext {
    Object payload();

    ProcessingData getProcessingData();

    /** The card, reached through the transaction's reader. */
    SdkLayerDataTransceiver reader();

    /** Runs task on the transaction's dispatcher. */
    void perform(Function0<Unit> task);

    /** Runs task on the transaction's dispatcher, then onResult. */
    void perform(Function0<Unit> task, Function0<Unit> onResult);

    void proceed();

    /** Ends the transaction with the outcome mode calls for. */
    void terminate(int mode);
}
