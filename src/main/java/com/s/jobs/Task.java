/*
 * Runs a block with optional success and error callbacks and can be cancelled.
 * DefaultImpls.execute applies default arguments by mask: bit value 2 nulls onSuccess and bit
 * value 4 nulls onError, so mask 6 drops both, while a non-null handler throws
 * UnsupportedOperationException.
 */
package com.s.jobs;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public interface Task<R> {
    void execute(Function0<? extends R> block, Function1<? super R, Unit> onSuccess, Function1<? super Throwable, Unit> onError);

    void cancel();

    public static final class DefaultImpls {
        public static void execute(Task task, Function0 block, Function1 onSuccess, Function1 onError, int mask, Object handler) {
            if (handler == null) {
                if ((mask & 2) != 0) {
                    onSuccess = null;
                }
                if ((mask & 4) != 0) {
                    onError = null;
                }
                task.execute(block, onSuccess, onError);
                return;
            }
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: execute");
        }
    }
}
