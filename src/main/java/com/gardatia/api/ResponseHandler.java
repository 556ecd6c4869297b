package com.gardatia.api;

import com.gardatia.state.State;
import com.gardatia.transition.Transition;

/** The crypto stage's requests: each becomes a transition to the stage, answered to the from state. */
public interface ResponseHandler {
    Transition generateRandomNumber(State fromState, int size);

    Transition checkCaKeyPresent(State fromState, byte[] rid, byte[] index);

    Transition checkIssuerRevoked(State fromState, byte[] rid, byte[] index, byte[] certSn);

    Transition getCaKey(State fromState, byte[] rid, byte[] index);

    Transition calculateSha1(State fromState, byte[] data, int startIndex, int dataSize);

    Transition decrypt(State fromState, byte[] encrypted, byte[] modulus, byte[] exponent);
}
