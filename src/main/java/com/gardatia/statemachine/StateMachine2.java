/*
 * Keeps a map of registered state nodes keyed by type, a table of allowed moves, and the current
 * node, all shared by every method. Setup runs through registerState or initialize and through
 * addTransition. After that, handleMessage dispatches each message to the handler that the current
 * node keeps for the message's current state. Handlers receive the machine, and transitionTo moves
 * it only along table entries, calling exit on the old node and enter on the new one. Failures
 * while handling go to notifyError, which gives the listener a reversed message that carries the
 * exception.
 */
package com.gardatia.statemachine;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.gardatia.cipher.CipherState;
import com.gardatia.config.Configuration;
import com.gardatia.sdk2.SdkException;
import com.gardatia.messages.ExceptionAction;
import com.gardatia.reflect.MethodCache;
import com.gardatia.trackers.TrackerFactory;
import com.gardatia.tracking.Tracker;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

/**
 * Simple configurable state machine implementation.
 */
public final class StateMachine2 implements StateMachine {

    /**
     * Static values that decode XORs with a shared constant; each one affects every output char
     * alike.
     */
    private static int keyInt = -1795827525;
    private static long keyLong = 1371525751810414779L;
    private static char keyChar = '\u95be';

    /**
     * Tracker created for this instance.
     */
    private Tracker tracker = TrackerFactory.create(this);

    /**
     * Start state of the {@link StateMachine}.
     */
    private com.gardatia.states.StateType startState;

    /**
     * Container to hold all the states registered with the {@link StateMachine}.
     */
    private Map<com.gardatia.states.StateType, StateNode> states;

    /**
     * Container to hold all the state transitions registered with the {@link StateMachine}.
     */
    private TransitionTable transitions;

    /**
     * State that this {@link StateMachine} is initialized with.
     */
    private StateNode initialNode;

    /**
     * State that the {@link StateMachine} is currently in.
     */
    private StateNode currentNode;

    /**
     * Configuration object to be passed on to all States.
     */
    private Configuration config;

    /**
     * Listener notified when handling a message fails.
     */
    private com.gardatia.listeners.ErrorListener errorListener;


    /**
     * Constructs a new {@link StateMachine2} with the given {@link Configuration} and start state.
     *
     * @param config     {@link Configuration} to pass on to all states.
     * @param startState start state.
     */
    public StateMachine2(Configuration config, com.gardatia.states.StateType startState) {

        this.config = config;
        // Keyed by state type, so lookups depend on StateType's equals and hashCode, and each type
        // maps to at most one node.
        this.states = new HashMap<com.gardatia.states.StateType, StateNode>();
        this.startState = startState;
        this.transitions = new TransitionTable();
    }

    @Override
    public final StateMachine registerState(StateNode state) {

        // The first node registered, whether here or through initialize, becomes current. Later
        // registrations leave the current node unchanged, even when they replace it in the map
        // under the same type.
        if (currentNode == null) {
            currentNode = state;
        }

        states.put(state.type, state);

        String registeredName = state.type.name;
        String currentName = currentNode.type.name;
        return this;
    }

    @Override
    public final StateMachine initialize(StateNode state) {

        // Only the first call has an effect. If another state was registered earlier, that state
        // stays current, so initialize sets the reset target but not necessarily the current
        // state.
        if (initialNode == null) {
            initialNode = state;

            // Always register your initial state with the state machine
            registerState(initialNode);
        }

        return this;
    }

    @Override
    public final StateMachine reset() {

        // Without a prior initialize, reset does nothing. Otherwise it goes through transitionTo,
        // so a move from the current type back to the initial type must have been added, or a
        // SecurityException is thrown.
        if (initialNode != null) {

            if (!currentNode.type.equals(initialNode.type)) {
                // Move back to  the InitialState
                transitionTo(initialNode.type);
            }
        }

        return this;
    }

    /**
     * Decodes the given text and stores the result in {@code out[0]}.
     */
    private static void decode(int offset, String key, char mask, String encoded, String table, Object[] out) {
        try {
            // A null table, key or text leaves its array null, so the first length read throws
            // NullPointerException, which leaves through rethrow.
            char[] tableChars = table != null ? table.toCharArray() : null;
            char[] encodedChars = encoded != null ? encoded.toCharArray() : null;
            char[] keyChars = key != null ? key.toCharArray() : null;
            CipherState state = new CipherState();
            int keyLength = keyChars.length;
            char[] keyCopy = new char[keyLength];
            int tableLength = tableChars.length;
            char[] tableCopy = new char[tableLength];
            // The writes below go only to these copies.
            System.arraycopy(keyChars, 0, keyCopy, 0, keyLength);
            System.arraycopy(tableChars, 0, tableCopy, 0, tableLength);
            // Requires a key of at least one char and a table of at least three; shorter ones
            // throw ArrayIndexOutOfBoundsException here.
            keyCopy[0] ^= mask;
            tableCopy[2] += (char) offset;
            int length = encodedChars.length;
            char[] result = new char[length];
            state.index = 0;
            // Unlike ExceptionAction's decode, this loop advances state.index itself at the end of
            // each pass.
            while (state.index < length) {
                int first;
                int second;
                try {
                    Object[] args = {state};
                    // Both indexes come from cached methods that read the shared state. first
                    // selects a table entry, and second selects the key and table slots updated
                    // below, so both must stay inside those arrays.
                    Object method = MethodCache.get(-25772443);
                    if (method == null) {
                        method = MethodCache.load(68409 - (ViewConfiguration.getPressedStateDuration() >> 16),
                                19 - KeyEvent.normalizeMetaState(0), (char) Drawable.resolveOpacity(0, 0),
                                293402562, false, "", new Class[]{Object.class});
                    }
                    first = (Integer) ((Method) method).invoke(null, args);
                    Object[] secondArgs = {state};
                    Object secondMethod = MethodCache.get(397636448);
                    if (secondMethod == null) {
                        secondMethod = MethodCache.load(TextUtils.getTrimmedLength("") + 86028, Color.green(0) + 18,
                                (char) (55990 - TextUtils.indexOf("", "", 0)), -122078521, false, "",
                                new Class[]{Object.class});
                    }
                    second = (Integer) ((Method) secondMethod).invoke(null, secondArgs);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // The key is read at index % 4, so once the text reaches four chars the key needs
                // at least four.
                int product = keyCopy[state.index % 4] * 32718;
                char tableChar = tableCopy[first];
                try {
                    // This call returns nothing; its only way back is the state object it
                    // receives, whose current field is copied into the key a few steps later.
                    Object[] args = new Object[3];
                    args[2] = (int) tableChar;
                    args[1] = product;
                    args[0] = state;
                    Object method = MethodCache.get(-59039555);
                    if (method == null) {
                        method = MethodCache.load((ViewConfiguration.getScrollBarFadeDuration() >> 16) + 75370,
                                (ViewConfiguration.getWindowTouchSlop() >> 8) + 19,
                                (char) (TextUtils.indexOf("", '0', 0) + 1), 326199578, false, "",
                                new Class[]{Object.class, int.class, int.class});
                    }
                    ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                int secondProduct = keyCopy[second] * 32718;
                char secondTableChar = tableCopy[first];
                char mixed;
                try {
                    Object[] args = new Object[2];
                    args[1] = (int) secondTableChar;
                    args[0] = secondProduct;
                    Object method = MethodCache.get(-1919372647);
                    if (method == null) {
                        method = MethodCache.load(TextUtils.lastIndexOf("", '0', 0, 0) + 68697,
                                View.MeasureSpec.makeMeasureSpec(0, 0) + 29,
                                (char) ExpandableListView.getPackedPositionGroup(0L), 1653799742, false, "",
                                new Class[]{int.class, int.class});
                    }
                    mixed = (Character) ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // Both arrays change at slot second, so later chars decode against the changed key
                // and table, and each output char depends on earlier ones.
                tableCopy[second] = mixed;
                keyCopy[second] = state.current;
                int position = state.index;
                char encodedChar = encodedChars[state.index];
                // Each static key is XORed with the same constant and narrowed its own way (long,
                // int, char) before mixing; the final cast keeps the low 16 bits.
                result[position] = (char) (int) (keyCopy[second] ^ encodedChar ^ (keyLong ^ 0x1308a36794f5d8bbL)
                        ^ (int) (keyInt ^ 0x1308a36794f5d8bbL) ^ (char) (int) (keyChar ^ 0x1308a36794f5d8bbL));
                state.index++;
            }
            out[0] = new String(result);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public final StateMachine addTransition(com.gardatia.states.StateType currentState, com.gardatia.states.StateType destinationState) {
        // transitionTo later checks these entries against the current node's type.
        transitions.add(currentState, destinationState);
        return this;
    }

    @Override
    public final StateMachine addBidirectionalTransition(com.gardatia.states.StateType currentState,
                                              com.gardatia.states.StateType destinationState) {
        // Stored as two one-way entries, one in each direction.
        transitions.add(currentState, destinationState);
        transitions.add(destinationState, currentState);
        return this;
    }

    @Override
    public final StateMachine setErrorListener(com.gardatia.listeners.ErrorListener errorListener) {
        // Replaces any earlier listener; null stops reporting, since handleMessage and notifyError
        // both check for a listener.
        this.errorListener = errorListener;
        return this;
    }

    @Override
    public final void handleMessage(com.gardatia.messages.TransitionMessage stateTransitions) {

        String startName = startState.name;

        try {

            // Captured once, so the whole dispatch uses the node that was current on entry, even
            // if the handler moves the machine.
            StateNode node = currentNode;
            Configuration configuration = config;
            Tracker nodeTracker = node.tracker;

            // The dispatch key is the message's current state, looked up among the current node's
            // handlers; a state with no handler there is refused.
            if (node.messageHandlers.containsKey(stateTransitions.getCurrentState())) {

                node.messageHandlers.get(stateTransitions.getCurrentState()).handle(stateTransitions, configuration, this);
                Tracker handledTracker = node.tracker;

            } else {
                Tracker rejectedTracker = node.tracker;
                throw new SdkException("Security Incident : Message is not expected in this state.");
            }

        } catch (Exception error) {
            // Caught exceptions are passed on only when a listener is set; with none they are
            // dropped, and handleMessage returns normally.
            if (errorListener != null) {
                notifyError(stateTransitions, error);
            }
        }
    }

    @Override
    public final StateNode getCurrentState() {
        return currentNode;
    }

    @Override
    public final void transitionTo(com.gardatia.states.StateType destinationState) {

        // An unregistered destination gives null here, and reading its type name below throws
        // NullPointerException before the table is checked.
        StateNode stateToTransitionTo = states.get(destinationState);

        String startName = startState.name;
        String currentName = currentNode.type.name;
        String destinationName = stateToTransitionTo.type.name;

        // On an allowed move, exit runs while the old node is still current, then the field
        // switches, then enter runs on the new node; if exit throws, the machine stays in the old
        // state.
        if (transitions.isAllowed(currentNode.type, destinationState)) {
            currentNode.exit(config, this);

            currentNode = stateToTransitionTo;

            stateToTransitionTo.enter(config, this);
        } else {
            // A refused move leaves currentNode unchanged.
            throw new SecurityException("Security Incident : State transition is not allowed");
        }
    }

    @Override
    public final void notifyError(com.gardatia.messages.TransitionMessage stateTransitions, Exception exception) {
        try {
            String currentName = currentNode.type.name;
            String failedCurrentName = stateTransitions.getCurrentState().name;
            String failedIntermediateName = stateTransitions.getIntermediateState().name;
            String failedInitialName = stateTransitions.getInitialState().name;

            try {
                long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                // This is the sign of the CPU time minus one; for a positive time such as 1500 ms,
                // the sign is 1 and offset is 0.
                int offset = (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) - 1;
                // TextUtils.lastIndexOf finds nothing in an empty string and returns -1, so mask
                // is 0.
                char mask = (char) (TextUtils.lastIndexOf("", '0', 0, 0) + 1);
                Object[] methodName = new Object[1];
                decode(offset, "", mask, "",
                        "\0\0\0\0", methodName);
                // A public no-argument Throwable method named by decode is invoked on the
                // exception; the catch below unwraps the reflective wrapper.
                String errorText = (String) Throwable.class.getMethod((String) methodName[0], (Class<?>[]) null)
                        .invoke(exception, (Object[]) null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }

            com.gardatia.listeners.ErrorListener listener = errorListener;
            // Checked again because notifyError is public and may be called directly when no
            // listener is set.
            if (listener != null) {

                // Message with initial and intermediate states swapped, carrying the exception
                com.gardatia.messages.TransitionMessageBuilder reverseState = new com.gardatia.messages.TransitionMessageBuilder();
                // Initial and intermediate are swapped and the final state is never set, so the
                // built message has none.
                reverseState.initialState = stateTransitions.getIntermediateState();
                reverseState.intermediateState = stateTransitions.getInitialState();
                // The exception reaches the listener only through this action; running it invokes
                // a method on that exception.
                reverseState.action = new ExceptionAction(exception);
                reverseState.currentState = stateTransitions.getCurrentState();

                // build throws IllegalArgumentException if the original message returned null for
                // any of the three states, and that error then escapes through rethrow.
                listener.handle(reverseState.build(), config, this);
            }
        } catch (Throwable thrown) {
            // Any failure here propagates to the caller, checked or not, and because handleMessage
            // calls this from its catch block, it escapes handleMessage too.
            throw rethrow(thrown);
        }
    }

    /**
     * Same unchecked rethrow as in ExceptionAction: T is inferred as RuntimeException, and erasure
     * lets the original throwable pass unchanged.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
