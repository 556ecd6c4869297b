package com.gardatia.apdu;

import com.gardatia.core.Symbol;
import com.gardatia.core.Symbols;

public final class ApduEvents {
    Symbol apduCommandEvent, powerOnEvent, powerOffEvent;
    private final String apduCommandName = "APDU_COMMAND";
    private final String powerOnName = "START_POWER_ON";
    private final String powerOffName = "START_POWER_OFF";

    public ApduEvents() {
        this.apduCommandEvent = new Symbol(Symbols.nextId(), apduCommandName);
        this.powerOnEvent = new Symbol(Symbols.nextId(), powerOnName);
        this.powerOffEvent = new Symbol(Symbols.nextId(), powerOffName);
    }
}
