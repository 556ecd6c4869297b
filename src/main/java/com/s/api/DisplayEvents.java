package com.s.api;

import com.gardatia.tags.UserInterfaceRequest;
import com.s.event.Event;
import com.s.state.StateId;

/** The display component's events: a message to show (answered as returnState), and an outcome. */
public interface DisplayEvents {
    Event createMessageEvent(StateId nextState, StateId returnState, UserInterfaceRequest request);

    Event createOutcomeEvent(StateId nextState);
}
