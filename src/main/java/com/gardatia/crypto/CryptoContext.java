/*
 * Carries the crypto stage's shared objects (command set, root-state holder, limits) beside what
 * the base terminal keeps from the catalog; CryptoStage casts its context back to reach them.
 */
package com.gardatia.crypto;

public final class CryptoContext extends com.s.participant.BaseTerminal {
    CommandNames commands;
    RootStateHolder decoder;
    public com.gardatia.config.Limits terminalRef;

    public CryptoContext(com.gardatia.catalog.StateCatalog config,
                   CommandNames commands,
                   RootStateHolder decoder,
                   com.gardatia.config.Limits terminalRef) {
        super(config);
        this.commands = commands;
        this.decoder = decoder;
        this.terminalRef = terminalRef;
    }
}
