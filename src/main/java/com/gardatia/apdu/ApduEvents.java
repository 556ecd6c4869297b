/*
 * Creates three event types, for APDU command, power on and power off, each with an id from
 * StateIdGenerator.next() at construction. The ids are set per instance, so the producer and the
 * consumer of these events must share one ApduEvents object.
 */
package com.gardatia.apdu;

import com.gardatia.state.StateIdGenerator;
import com.gardatia.states.StateType;

public final class ApduEvents {
    StateType apduCommandEvent, powerOnEvent, powerOffEvent;
    private final String apduCommandName = "APDU_COMMAND";
    private final String powerOnName = "START_POWER_ON";
    private final String powerOffName = "START_POWER_OFF";

    public ApduEvents() {
        // Ids are drawn in the order APDU command, power on, power off.
        this.apduCommandEvent = new StateType(StateIdGenerator.next(), apduCommandName);
        this.powerOnEvent = new StateType(StateIdGenerator.next(), powerOnName);
        this.powerOffEvent = new StateType(StateIdGenerator.next(), powerOffName);
    }
}
