package com.lorlatec.terminal;

/** The terminal's flags for a card data authentication: terminalFlags. */
public final class TerminalState {
    public final com.lorlatec.flags.FlagByte terminalFlags = new com.lorlatec.flags.FlagByte((byte) 0);
}
