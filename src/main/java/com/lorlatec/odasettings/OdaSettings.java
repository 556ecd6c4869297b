package com.lorlatec.odasettings;

import com.talrolio.mpos.sdk.cardreader.config.TerminalTransactionQualifiers;

/** What decides which offline data authentication runs: the reader's qualifiers (TTQ). */
public final class OdaSettings {
    public final TerminalTransactionQualifiers configuration;
    /** The reader supports mag-stripe mode. */
    public final boolean sigMsdSupported;

    public OdaSettings(TerminalTransactionQualifiers configuration) {
        this.configuration = configuration;
        this.sigMsdSupported = configuration.isMsModeSupported();
    }
}
