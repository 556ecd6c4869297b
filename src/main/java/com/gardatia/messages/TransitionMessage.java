package com.gardatia.messages;

/**
 * A simple data packet to deliver state change instructions. It carries an initial, an intermediate and a current
 * state, an optional final state and an action.
 */
public interface TransitionMessage extends com.gardatia.transition.Transition {

    /**
     * Gets the initialState of this StateTransitions.
     *
     * @return the initialState
     */
    com.gardatia.states.StateType getInitialState();

    /**
     * Gets the intermediateState of this StateTransitions.
     *
     * @return the intermediateState
     */
    com.gardatia.states.StateType getIntermediateState();

    /**
     * Gets the currentState of this StateTransitions.
     *
     * @return the currentState
     */
    com.gardatia.states.StateType getCurrentState();

    /**
     * Gets the action of this `StateTransitions`
     *
     * @return the action
     */
    @Override
    Action getAction();

    /**
     * Gets the final state of this `StateTransitions`
     * If no final state is specified, this call returns null.
     *
     * @return the final state
     */
    @Override
    com.gardatia.states.StateType getFinalState();

    @Override
    default com.gardatia.states.StateType getFrom() {
        return getInitialState();
    }

    @Override
    default com.gardatia.states.StateType getTo() {
        return getIntermediateState();
    }

    /**
     * Processes this message by running its action.
     */
    void process();
}
