/*
 * Pipeline step that tests a predicate on the item: when true it runs onTrue and lets the chain
 * proceed, and when false it runs onFalse and aborts the chain. It also carries a static uptime
 * helper that caches SystemClock time in shared static fields.
 */
package com.lorlatec.flow;

import android.os.SystemClock;

import com.lorlatec.pipeline.Chain;
import com.lorlatec.pipeline.Step;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class ConditionalStep<K> implements Step<K> {
    // Returns the uptime in milliseconds, refreshed only once every 7483697 calls.
    public static int uptime() {
        // callCount starts at 0, so the first call refreshes the time, and after that only calls
        // whose pre-increment count is a multiple of 7483697 do.
        int currentUptime = callCount++;
        if (currentUptime % 7483697 != 0) {
            return cachedTime;
        }
        // The cast to int keeps only the low 32 bits of the millisecond count.
        cachedTime = (int) SystemClock.uptimeMillis();
        return cachedTime;
    }

    private final Function1<K, Boolean> predicate;
    private final Function1<K, Unit> onTrue;
    private final Function1<K, Unit> onFalse;

    public ConditionalStep(Function1<? super K, Boolean> predicate, Function1<? super K, Unit> onTrue, Function1<? super K, Unit> onFalse) {
        this.predicate = (Function1<K, Boolean>) predicate;
        this.onTrue = (Function1<K, Unit>) onTrue;
        this.onFalse = (Function1<K, Unit>) onFalse;
    }

    @Override
    public final void execute(Chain<? super K> chain, K k) {
        // The side-effect callback always runs before the chain is continued or aborted, so it can
        // prepare the item for the next step.
        if (((Boolean) this.predicate.invoke(k)).booleanValue()) {
            this.onTrue.invoke(k);
            chain.proceed(k);
            return;
        }
        this.onFalse.invoke(k);
        chain.abort();
    }

    public static int callCount;
    public static int cachedTime;
}
