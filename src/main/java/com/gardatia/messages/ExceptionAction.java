/*
 * Runs a reflective call on a wrapped exception. run has decode build a method name, looks that
 * public no-argument method up on Throwable and invokes it on error. decode turns each input char
 * into a long through one method fetched from MethodCache, then narrows the values back to chars.
 * A Corner object carries the key and the position between those cached calls. Any failure leaves
 * through rethrow, including the target method's own exception unwrapped from reflection.
 */
package com.gardatia.messages;

import android.graphics.Color;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.s.eh.Corner;
import com.gardatia.reflect.MethodCache;
import com.gardatia.trackers.TrackerFactory;
import com.gardatia.tracking.Tracker;

import java.lang.reflect.Method;

/**
 * Action that invokes a method, looked up by name, on the given exception.
 */
public final class ExceptionAction implements Action {

    /**
     * Static key that decode combines with a fixed constant and XORs into every value returned by
     * the first cached method.
     */
    private static long cipherKey = 2945810462897298403L;
    private Tracker tracker = TrackerFactory.create(this);

    /**
     * Public and non-final, so the exception that run acts on can be replaced after construction;
     * run reads it once at the start.
     */
    public Exception error;

    /**
     * ctor.
     *
     * @param error Exception that will be used
     */
    public ExceptionAction(Exception error) {
        this.error = error;
    }

    @Override
    public final void run() {
        try {
            Exception target = error;
            try {
                // MeasureSpec.getSize keeps only the size bits of its argument, so getSize(0) is 0
                // and key is 59357.
                int key = View.MeasureSpec.getSize(0) + 59357;
                // One-element array used as an output slot, since decode returns nothing and
                // writes its result into index 0.
                Object[] methodName = new Object[1];
                decode(key, "", methodName);
                // A null parameter-type array means no parameters, so this finds a public
                // no-argument method of Throwable and calls it on target; invoke wraps anything
                // that method throws in InvocationTargetException.
                Throwable.class.getMethod((String) methodName[0], (Class<?>[]) null).invoke(target, (Object[]) null);
            } catch (Throwable e) {
                // Unwrapping the cause lets the caller see the method's own exception rather than
                // the reflective wrapper; a throwable without a cause, such as
                // NoSuchMethodException, is rethrown as it is.
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
        } catch (Throwable thrown) {
            // Throwing the result satisfies the compiler's flow analysis; rethrow itself never
            // returns and lets checked throwables escape undeclared.
            throw rethrow(thrown);
        }
    }

    /**
     * Decodes the given text and stores the result in {@code out[0]}.
     */
    private static void decode(int key, String encoded, Object[] out) {
        try {
            // A null input leaves chars null, so the length read below throws
            // NullPointerException, which reaches the outer catch.
            char[] chars = encoded != null ? encoded.toCharArray() : null;
            // One shared state object for the whole call; both cached methods receive it, so they
            // see each other's changes to key and index.
            Corner state = new Corner();
            state.key = key;
            int length = chars.length;
            long[] values = new long[length];
            state.index = 0;
            // The loop body never increments state.index itself, so it ends only if the second
            // cached call moves the index forward.
            while (state.index < chars.length) {
                // The position is saved first because the cached calls receive the state and may
                // change state.index before the value is stored.
                int position = state.index;
                char c = chars[state.index];
                long value;
                try {
                    Object[] args = new Object[3];
                    args[2] = state;
                    args[1] = state;
                    args[0] = (int) c;
                    // When get returns null for the id, the method is obtained through load with
                    // the listed arguments and parameter types.
                    Object method = MethodCache.get(-556098739);
                    if (method == null) {
                        method = MethodCache.load(56104 - (ViewConfiguration.getWindowTouchSlop() >> 8),
                                25 - (ViewConfiguration.getPressedStateDuration() >> 16),
                                (char) (30356 - (android.os.Process.myPid() >> 22)), 835769066, false, "",
                                new Class[]{int.class, Object.class, Object.class});
                    }
                    value = (Long) ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // The same mask, cipherKey XOR a fixed constant, is applied to every value alike.
                values[position] = value ^ (cipherKey ^ 0xd7f25edbcc239cf2L);
                try {
                    Object[] args = new Object[2];
                    args[1] = state;
                    args[0] = state;
                    Object method = MethodCache.get(-830712835);
                    if (method == null) {
                        long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                        long elapsedRealtime = SystemClock.elapsedRealtime();
                        method = MethodCache.load(53834
                                - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1),
                                (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 21,
                                (char) (android.os.Process.myPid() >> 22), 561388122, false, "",
                                new Class[]{Object.class, Object.class});
                    }
                    ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            }
            // Second pass: each long is narrowed to its low 16 bits as a char, stepped by the same
            // cached method as the first pass.
            char[] result = new char[length];
            state.index = 0;
            while (state.index < chars.length) {
                result[state.index] = (char) (int) values[state.index];
                try {
                    Object[] args = new Object[2];
                    args[1] = state;
                    args[0] = state;
                    Object method = MethodCache.get(-830712835);
                    if (method == null) {
                        method = MethodCache.load(53834 - (ViewConfiguration.getJumpTapTimeout() >> 16),
                                View.combineMeasuredStates(0, 0) + 22, (char) Color.argb(0, 0, 0, 0), 561388122,
                                false, "", new Class[]{Object.class, Object.class});
                    }
                    ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            }
            out[0] = new String(result);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * The cast to T is erased at runtime, so the throwable is thrown unchanged, and T is inferred
     * as RuntimeException at each call site.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
