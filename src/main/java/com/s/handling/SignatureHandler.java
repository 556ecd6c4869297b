/*
 * Chain step that calls finish when signatureTerminal or hasSignature is set in the resolved
 * HandlingSettings, and proceed when neither is. It also carries a sampler of the runtime's free
 * memory whose state, cachedMemory and elapsedTicks, is static and shared by every caller.
 */
package com.s.handling;

import com.s.chain.ChainState;
import com.s.chain.Step;
import com.s.flow.Chain;
import com.s.settings.HandlingSettings;

public final class SignatureHandler implements Step {
    public static int cachedMemory;
    public static int elapsedTicks;

    @Override
    public final void process(Chain chain, Object state) {
        Step.DefaultImpls.process(this, chain, (ChainState) state);
    }

    @Override
    public final void handle(ChainState state) {
        Object[] args = new Object[1];
        // HandlingSettingsResolver fills signatureTerminal from Terminal().isOnlinePinEntered().
        boolean signatureTerminal = ((HandlingSettings) state.resolved()).signatureTerminal;
        args[0] = signatureTerminal;
        if (signatureTerminal) {
            state.finish();
            return;
        }
        Object[] flagArgs = new Object[1];
        boolean hasSignature = ((HandlingSettings) state.resolved()).hasSignature;
        flagArgs[0] = hasSignature;
        if (hasSignature) {
            state.finish();
            return;
        }
        state.proceed();
    }

    // Refreshes the cached free memory value once every 6275356 calls.
    public static int freeMemory() {
        int ticks = elapsedTicks;
        int remainder = ticks % 6275356;
        elapsedTicks = ticks + 1;
        // The first call (tick 0) reads memory; ticks 1 to 6275355 reuse that value, and tick
        // 6275356 reads again.
        if (remainder != 0) {
            return cachedMemory;
        }
        return cachedMemory = (int) Runtime.getRuntime().freeMemory();
    }
}
