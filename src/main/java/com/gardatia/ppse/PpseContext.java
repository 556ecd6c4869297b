/*
 * Bundles the PPSE command set, idle state holder and terminal configuration beside the catalog;
 * PpseStage reads the first two by casting, and PpseResponseHandler reads the configuration.
 */
package com.gardatia.ppse;

import com.gardatia.config.TerminalConfig;

public final class PpseContext extends com.s.participant.BaseTerminal {
    final PpseCommands handler;
    final IdleStateHolder idleState;
    final TerminalConfig terminal;

    public PpseContext(com.gardatia.catalog.StateCatalog catalog,
                   PpseCommands handler,
                   IdleStateHolder idleState,
                   TerminalConfig terminal) {
        super(catalog);
        this.handler = handler;
        this.idleState = idleState;
        this.terminal = terminal;
    }
}
