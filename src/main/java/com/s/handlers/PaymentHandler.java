package com.s.handlers;

import com.gardatia.state.State;
import com.gardatia.transition.Transition;

/** Asks the PPSE stage for the PPSE, answered as the subsequent state. */
public interface PaymentHandler {
    Transition requestPpse(State fromState, State subsequentState);
}
