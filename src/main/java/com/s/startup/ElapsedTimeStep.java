/*
 * Treats the state as a KernelConfiguration, reads its settings identifier and proceeds without
 * changing anything; it is the first step DpasKernelSetup installs. A static counter also caches
 * the process start time.
 */
package com.s.startup;

import com.s.ec.KernelConfiguration;
import com.s.ed.Step;
import com.s.ed.StepContext;

public final class ElapsedTimeStep implements Step {
    public static int calls;
    public static int cachedValue;

    @Override
    public final void execute(com.s.t.Chain chain, Object obj) {
        Step.DefaultImpls.execute(this, chain, (StepContext) obj);
    }

    @Override
    public final void process(StepContext context) {
        KernelConfiguration configuration = (KernelConfiguration) context.state();
        // log arguments, otherwise unused
        Object[] objArr = new Object[]{configuration.settings().identifier};
        context.proceed();
    }

    // Refreshes the cached value once every 7489022 calls.
    public static int startElapsedRealtime() {
        int i = calls;
        int remainder = i % 7489022;
        calls = i + 1;
        if (remainder != 0) {
            return cachedValue;
        }
        // The long start time is narrowed to int, keeping its low 32 bits, and is reread only when
        // calls is a multiple of 7489022, the first call included.
        return cachedValue = (int) android.os.Process.getStartElapsedRealtime();
    }
}
