package com.lorlatec.session;

import com.galvevik.kernel.KernelCallbacks;
import com.lorlatec.command.Command;
import com.talrolio.mpos.sdk.transaction.outcome.UiRequest;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** An Execution as a session step, a session validator and a command flow see it. */
public interface Session<T> {
    /** The kernel's data: the processing data. */
    ProcessingData kernelData();

    ProcessingData getProcessingData();

    Object state();

    T payload();

    void next();

    void proceed();

    /** Ends the application: the data the session checks is not acceptable. */
    void reject();

    /** Ends this session early: the chain that launched it goes on. */
    void abort();

    /** Runs steps on the data resolver gives; this session goes on when they complete. */
    void run(com.s.ed.Resolver<?> resolver, StepSequence steps);

    /** What is kept to send a command again after the card was torn away. */
    com.lorlatec.record.RecordStore recordStore();

    com.lorlatec.command.CommandFactory commands();

    /** Sends the command block makes, off the caller's thread: onSuccess after a success, onFailure otherwise. */
    void execute(Function0<Command> block, Function0<Unit> onSuccess, Function0<Unit> onFailure);

    /** Runs action after delayMillis, unless the task is cancelled first. */
    com.s.jobs.Task<Unit> scheduleDelayed(long delayMillis, Function0<Unit> action);

    /** Ends the transaction with this outcome, message shown with it. */
    void reportOutcome(com.talrolio.mpos.sdk.transaction.outcome.OutcomeType type, UiRequest.MessageIdentifier message);

    KernelCallbacks getCallbacks();
}
