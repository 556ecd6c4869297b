/*
 * Copies a card-derived flag into the terminal data. It sets the terminal data's flag, writes
 * whether GpoData's counterFlag is set into the eighth bit of the terminal flag register, and then
 * proceeds.
 */
package com.lorlatec.gpoflags;

import com.lorlatec.flags.FlagRegister;
import com.lorlatec.flow.FlowContext;
import com.lorlatec.flow.FlowStep;
import com.lorlatec.gpodata.GpoData;
import com.lorlatec.pipeline.Pipeline;
import com.lorlatec.terminal.TerminalData;

public final class GpoFlagStep implements FlowStep {

    @Override
    public final void execute(Pipeline pipeline, Object context) {
        FlowStep.DefaultImpls.execute(this, pipeline, (FlowContext) context);
    }

    @Override
    public final void process(FlowContext payload) {
        TerminalData terminalData = payload.processingData().Terminal();
        terminalData.setFlag(true);
        // The step data must be a GpoData, such as the one GpoDataResolver builds; any other type
        // throws ClassCastException.
        boolean forgoCvm = ((GpoData) payload.stepData()).counterFlag.isSet();
        FlagRegister flags = terminalData.flags;
        // The bit is written either way, so an unset counterFlag clears EIGHTH rather than leaving
        // an earlier value.
        flags.set(FlagRegister.Bit.EIGHTH, forgoCvm);
        payload.proceed();
    }
}
