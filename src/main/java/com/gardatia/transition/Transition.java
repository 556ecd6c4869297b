package com.gardatia.transition;

import com.gardatia.messages.Action;
import com.gardatia.states.StateType;

/** A message between stages: from its sender, to the stage it goes to, answered as its final state. */
public interface Transition {
    StateType getFrom();

    StateType getTo();

    StateType getFinalState();

    Action getAction();
}
