package com.gardatia.statemachine;

/**
 * Simple configurable state machine implementation.
 */
public interface StateMachine {

    /**
     * Register this {@link StateNode} with the associated {@link com.gardatia.states.StateType}
     * with this state machine. If no current state is set yet, this method makes this state the Current
     * state.
     *
     * @param state State object to register.
     * @return A reference to the instance of the {@link StateMachine} to facilitate chained
     * calls.
     */
    StateMachine registerState(StateNode state);

    /**
     * Initialize the state machine with the state to start with.
     *
     * @param state State object to register as initial state.
     * @return A reference to the instance of the {@link StateMachine} to facilitate chained
     * calls during initialization.
     */
    StateMachine initialize(StateNode state);

    /**
     * Reset the state machine by transitioning back to the Initial State.
     *
     * @return A reference to the instance of the {@link StateMachine} to facilitate chained
     * calls during reset.
     */
    StateMachine reset();

    /**
     * Adds a new bidirectional transition between two states.
     *
     * @param s1 first {@link com.gardatia.states.StateType} in transition.
     * @param s2 second {@link com.gardatia.states.StateType} in transition.
     * @return A reference to the instance of the {@link StateMachine} to facilitate chained
     * calls during transitions addition.
     */

    StateMachine addBidirectionalTransition(com.gardatia.states.StateType s1, com.gardatia.states.StateType s2);

    /**
     * Adds a new one way transition between two states.
     *
     * @param s1 first {@link com.gardatia.states.StateType} in transition.
     * @param s2 second {@link com.gardatia.states.StateType} in transition.
     * @return A reference to the instance of the {@link StateMachine} to facilitate chained
     * calls during transitions addition.
     */

    StateMachine addTransition(com.gardatia.states.StateType s1, com.gardatia.states.StateType s2);

    /**
     * Handle the state transition request implemented by the {@link com.gardatia.messages.TransitionMessage}.
     * @param request Message request to be processed.
     */
    void handleMessage(com.gardatia.messages.TransitionMessage request);

    /**
     * Set the error listener on the state machine.
     *
     * @param errorListener the error listener to register.
     * @return A reference to the instance of the {@link StateMachine} to facilitate chained
     * calls during error listener registration.
     */
    StateMachine setErrorListener(com.gardatia.listeners.ErrorListener errorListener);

    /**
     * Get the current state of this StateMachine. This method gets the {@link StateNode}
     * that is currently active.
     *
     * @return current {@link StateNode} of the state machine. Before any state has been registered
     * this method would return null.
     */
    StateNode getCurrentState();

    /**
     * Transition this state machine to the destination state if it is valid to transition to this state from the current
     * state.
     *
     * @param destinationState the new {@link com.gardatia.states.StateType} to transition to. If the transition is not
     *                         allowed, a {@link java.lang.SecurityException} is thrown.
     */
    void transitionTo(com.gardatia.states.StateType destinationState);

    /**
     * Notifies the registered error listener of an error.
     *
     * @param stateTransitions the {@link com.gardatia.messages.TransitionMessage} that resulted in
     *                         the exception to be thrown.
     * @param e                the exception that resulted in the
     *                         state machine error.
     */
    void notifyError(com.gardatia.messages.TransitionMessage stateTransitions, Exception e);
}
