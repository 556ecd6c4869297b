package com.gardatia.messages;

/**
 * Builder implementation to build Message
 */
public final class TransitionMessageBuilder {

    /**
     * Initial state
     */
    public com.gardatia.states.StateType initialState;

    /**
     * Intermediate state
     */
    public com.gardatia.states.StateType intermediateState;

    /**
     * Final state
     */
    public com.gardatia.states.StateType finalState;

    /**
     * Latest state
     */
    public com.gardatia.states.StateType currentState;

    /**
     * Action taken place
     */
    public Action action;

    /**
     * Builds a message
     *
     * @return Message consists of given data members
     */
    public final TransitionMessage build() {
        if (action == null || initialState == null || intermediateState == null || currentState == null) {
            throw new IllegalArgumentException("Incorrect Message parameters.");
        }
        return new ImmutableTransitionMessage(initialState, intermediateState, currentState, action, finalState);
    }
}
