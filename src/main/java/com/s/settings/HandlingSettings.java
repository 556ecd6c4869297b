/*
 * Immutable bundle of seven flags that the handling steps read from resolved chain state, filled
 * by HandlingSettingsResolver. The constructor's parameter order differs from the field order, so
 * callers must pass onlineCryptogramRequired, networkFlow, zipFlow, contactInTerminalDatabase,
 * hasSignature, hasSaaS and signatureTerminal positionally in that sequence.
 */
package com.s.settings;

public final class HandlingSettings implements com.gardatia.sequencedata.SequenceData {
    public final boolean contactInTerminalDatabase;
    public final boolean networkFlow;
    public final boolean zipFlow;
    public final boolean onlineCryptogramRequired;
    public final boolean signatureTerminal;
    public final boolean hasSaaS;
    public final boolean hasSignature;

    public HandlingSettings(boolean onlineCryptogramRequired, boolean networkFlow, boolean zipFlow, boolean contactInTerminalDatabase, boolean hasSignature, boolean hasSaaS, boolean signatureTerminal) {
        this.onlineCryptogramRequired = onlineCryptogramRequired;
        this.networkFlow = networkFlow;
        this.zipFlow = zipFlow;
        this.contactInTerminalDatabase = contactInTerminalDatabase;
        this.hasSignature = hasSignature;
        this.hasSaaS = hasSaaS;
        this.signatureTerminal = signatureTerminal;
    }
}
