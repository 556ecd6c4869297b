/*
 * Runs one process step: evaluate gives the context a settings resolver and a chain of cryptogram,
 * signature and online handlers, added in that order. next keeps its state in the public static
 * fields lastValue and callCount, which all callers share.
 */
package com.gardatia.sequence;

import com.gardatia.flow.ProcessContext;
import com.gardatia.flow.ProcessStep;
import com.s.ed.Resolver;
import com.gardatia.sequencedata.SequenceData;

import java.util.Random;

public final class TerminalSequence implements ProcessStep {

    private final Resolver<SequenceData> resolver;

    @Override
    public void handle(com.gardatia.pipeline.Chain chain, Object business) {
        ProcessStep.Defaults.dispatch(this, chain, (ProcessContext) business);
    }

    private TerminalSequence(
        final Resolver<SequenceData> resolver
    ) {
        this.resolver = resolver;
    }

    public TerminalSequence() {
        // The raw-type cast makes the compiler accept this resolver as a Resolver<SequenceData>
        // without checking its type argument.
        this((Resolver) new com.s.settings.HandlingSettingsResolver());
    }

    @Override
    public void evaluate(final ProcessContext context) {
        context.execute(
            resolver,
            new com.gardatia.flow.ChainBuilder()
                .add(new com.s.handling.CryptogramHandler())
                .add(new com.s.handling.SignatureHandler())
                .add(new com.s.handling.OnlineHandler())
        );
    }

    public static int lastValue = 0;
    public static int callCount = 0;

    // Draws a new random value once every 5199665 calls and returns the cached one otherwise.
    public static int next() {
        var index = callCount;
        callCount += 1;

        // For example, index 0 (the very first call) draws a value from 0 to 364577015, and
        // indices 1 through 5199664 return that same value.
        return (index % 5199665 == 0) ? (lastValue = new Random().nextInt(364577016)) : lastValue;
    }

}
